/*
 * Static helpers that change the game window. One copies the system brightness setting into the
 * window brightness; the other hides the navigation bar on the UI thread. hideNavbar reads
 * PlatFromDefine's game activity, while setScreenBrightness uses the activity it is given.
 */
package com.sdk.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.sdk.define.PlatFromDefine;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

/**
 * Screen settings of the game window: brightness and the navigation bar.
 */
public class DeviceInfo {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceInfo.class);

    // Sets the window brightness to the system brightness; left as is when the setting can't be read
    public static void setScreenBrightness(Activity activity) {
        try {
            int brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // The setting is scaled from 0..255 to 0..1, so 128 becomes about 0.50.
            lp.screenBrightness = brightness / 255f;
            // The changed attributes apply only through setAttributes, and the value then stays
            // fixed when the system setting changes later.
            activity.getWindow().setAttributes(lp);
            LOGGER.debug("setScreenBrightness screenBrightness=" + lp.screenBrightness);
        } catch (Settings.SettingNotFoundException e) {
            LOGGER.error(e, "setScreenBrightness->error");
        }
    }

    // Hides the navigation bar of the game activity (immersive sticky)
    public static void hideNavbar() {
        final Activity activity = PlatFromDefine.getGameActivity();
        // Decor view flags must be set on the UI thread, so callers on any thread can use this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With IMMERSIVE_STICKY a swipe shows the bar only briefly; the LAYOUT flags lay
                // the content out as if the bar were hidden.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                LOGGER.debug("hideNavbar");
            }
        });
    }
}
