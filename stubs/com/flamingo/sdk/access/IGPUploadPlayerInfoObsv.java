// Stand-in for the guopan (flamingo) sign-in and payment SDK: told the result of uploading or creating the player info.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
