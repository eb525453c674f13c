package com.sdk.define;

/**
 * 233乐园 channel: message codes its listeners are registered under.
 */
public class LeYuanMsgCodeDefine {

    // Rewarded video ad finished
    public static final int LEYUAN_MSG_AD_REWARD = 2001;
}
