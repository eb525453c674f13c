// Stand-in for the guopan (flamingo) sign-in and payment SDK: result of login or reLogin.
package com.flamingo.sdk.access;

public class GPUserResult {
    // 0 success, 1 failed.
    public int mErrCode;
}
