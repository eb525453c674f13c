// Stand-in for the guopan (flamingo) sign-in and payment SDK: told the result of buy.
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
