/*
 * Contract that NxGameSystem fulfils: the queries answer with a CVarList, and the events return
 * nothing.
 */
package com.sdk.modules;

import com.sdk.utils.CVarList;

/**
 * The game system module: device queries and app-level events from the engine.
 */
public interface IGameSystem {

    // one string: the clipboard text
    CVarList getPastContent();

    // one int: 1 when the camera can be used, else 0
    CVarList canUseCamera();

    // one int: 1 on an emulator, else 0
    CVarList isAndroidEmulator();

    void onGMCrash();

    void onExitApp(int code);
}
