/*
 * Integer constants only: the value meaning not verified as an adult, and distinct message codes
 * 1001 to 1005, each used as a listener key.
 */
package com.sdk.define;

/**
 * HuaWei channel: adult flag and the message codes its listeners are registered under.
 */
public class HuaWeiMsgCodeDefine {

    // Player is not verified as an adult
    public static final int HUAWEI_ISADULT_FALSE = 0;

    public static final int HUAWEI_MSG_CODE_DELIVER = 1001;                          // 发货
    public static final int HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS = 1002;            // 领取点券成功
    public static final int HUAWEI_MSG_CODE_CONSUME_POINT_FAILED = 1003;             // 领取点券失败
    public static final int HUAWEI_MSG_CODE_ONLINE_TIME_CHECK = 1004;                // 在线时长检查
    public static final int HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE = 1005; // 未实名认证不能下单
}
