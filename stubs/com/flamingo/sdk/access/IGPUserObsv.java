// Stand-in for the guopan (flamingo) sign-in and payment SDK: told the result of login or reLogin.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
