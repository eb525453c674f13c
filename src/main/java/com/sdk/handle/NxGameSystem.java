/*
 * IGameSystem implementation that the game activity registers with NxJNIManager. The three queries
 * read the device through PlatFromDefine's game activity and return a one-value CVarList holding
 * either a string or a 0/1 int. The two events either finish that activity or ask AnySDK to exit
 * the game.
 */
package com.sdk.handle;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sdk.define.PlatFromDefine;
import com.sdk.modules.IGameSystem;
import com.sdk.utils.CVarList;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;
import com.tortetro.anysdklib.base.AnySDK;
import com.tortetro.anysdklib.params.ExitGameParam;

/**
 * Answers the engine's device queries (clipboard, camera, emulator) and its crash and exit events.
 */
public class NxGameSystem implements IGameSystem {

    private static final Logger LOGGER = LoggerFactory.getLogger(NxGameSystem.class);

    @Override
    public CVarList getPastContent() {
        Activity activity = PlatFromDefine.getGameActivity();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard, or a clip with no items, gives "" rather than null.
        String text = "";
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns URI and intent items into text, so the answer is always a
            // string.
            text = clip.getItemAt(0).coerceToText(activity).toString();
        }
        CVarList result = new CVarList();
        result.addString(text);
        return result;
    }

    @Override
    public CVarList canUseCamera() {
        Activity activity = PlatFromDefine.getGameActivity();
        boolean hasCamera = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // Both are needed: a device with a camera but no granted CAMERA permission reports 0.
        boolean granted = activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        CVarList result = new CVarList();
        result.addInt(hasCamera && granted ? 1 : 0);
        return result;
    }

    @Override
    public CVarList isAndroidEmulator() {
        // One match is enough and every test is case-sensitive; for example, HARDWARE containing
        // ranchu gives 1.
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.MANUFACTURER.contains("Genymotion");
        CVarList result = new CVarList();
        result.addInt(emulator ? 1 : 0);
        return result;
    }

    @Override
    public void onGMCrash() {
        LOGGER.error("onGMCrash: the engine reported a crash, finishing the game activity");
        // Only the activity is finished here, not the process.
        PlatFromDefine.getGameActivity().finish();
    }

    @Override
    public void onExitApp(int code) {
        LOGGER.info("onExitApp " + code);
        // code is only logged; the exit goes through AnySDK with a default ExitGameParam.
        AnySDK.exitGame(new ExitGameParam());
    }
}
