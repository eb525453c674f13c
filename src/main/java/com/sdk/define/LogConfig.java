/*
 * Static helpers that gather device facts: the GLES version from ActivityManager, the external
 * files folder via SDCardScanner, and a CPU name parsed from /proc/cpuinfo. The first two read
 * PlatFromDefine's game activity, so they need it set. setAccount only stores and logs the
 * account.
 */
package com.sdk.define;

import android.app.ActivityManager;
import android.content.Context;

import com.sdk.utils.SDCardScanner;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device and account facts the game reports: GLES version, config folder, CPU name.
 */
public class LogConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogConfig.class);

    /**
     * Starts empty; each setAccount call overwrites it.
     */
    private static String account = "";

    // The signed-in account
    public static void setAccount(String strAccount) {
        account = strAccount;
        LOGGER.debug("setAccount account=" + account);
    }

    // GLES version of the device, e.g. "3.2"
    public static String GetGLConfig() {
        ActivityManager am = (ActivityManager) PlatFromDefine.getGameActivity().getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    // The game's config folder on external storage (the disk dir platform_info.ini is read from), ending in '/'
    public static String GetConfigPath() {
        return SDCardScanner.getDiskDir();
    }

    // [0] is the CPU name from the "Hardware" line of /proc/cpuinfo, else the first "model name" line, else ""
    public static String[] getCpuInfo() {
        String hardware = null;
        String modelName = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a colon, such as the blank lines between processor blocks, are
                // skipped.
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                // The line is split at its first colon and both sides are trimmed, so "Hardware\t:
                // X" gives name Hardware and value X.
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if ("Hardware".equals(name)) {
                    // A later Hardware line replaces an earlier one, while model name keeps only
                    // its first occurrence.
                    hardware = value;
                } else if ("model name".equals(name) && modelName == null) {
                    modelName = value;
                }
            }
        } catch (IOException e) {
            // A read error is only logged; whatever was found before it is still used.
            LOGGER.error(e, "getCpuInfo->error");
        }
        // Hardware is preferred over model name; with neither, the result is a one-element array
        // holding "".
        String cpuName = hardware != null ? hardware : (modelName != null ? modelName : "");
        return new String[]{cpuName};
    }
}
