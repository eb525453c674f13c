// Stand-in for the guopan (flamingo) sign-in and payment SDK: result of initSdk.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    // 0 success, 1 network error, 2 configuration error, 3 update needed.
    public int mInitErrCode;
}
