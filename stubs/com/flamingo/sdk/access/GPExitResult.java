// Stand-in for the guopan (flamingo) sign-in and payment SDK: the player's answer to exit.
package com.flamingo.sdk.access;

public class GPExitResult {
    // 1 the player confirmed the exit.
    public int mResultCode;
}
