// Stand-in for the guopan (flamingo) sign-in and payment SDK: hands over the SDK's API object.
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}
