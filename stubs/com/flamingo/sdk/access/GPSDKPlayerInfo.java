// Stand-in for the guopan (flamingo) sign-in and payment SDK: the player's role as the game reports it.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public String mGameLevel;
    public String mGameVipLevel;
    public String mPartyName;
    public float mBalance;
}
