// Stand-in for the guopan (flamingo) sign-in and payment SDK: result of buy.
package com.flamingo.sdk.access;

public class GPPayResult {
    // 0 paid, 1 cancelled, other codes not paid.
    public int mErrCode;
}
