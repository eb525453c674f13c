// Stand-in for the guopan (flamingo) sign-in and payment SDK: told the player's answer to exit.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
