// Stand-in for the guopan (flamingo) sign-in and payment SDK: told the result of initSdk.
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
