// Stand-in for the guopan (flamingo) sign-in and payment SDK: told of account switches and logouts made inside the SDK (the stand-in makes none).
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkSwitchAccount();

    void onSdkLogout();
}
