// Stand-in for the guopan (flamingo) sign-in and payment SDK: result of uploading or creating the player info.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
