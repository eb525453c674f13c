// Small replacement of the Snail mobile SDK's upgrade check: the version info read from the server.
package com.snail.mobilesdk.upgrade;

public class UpgradeInfo {

    public final long versionCode;
    public final String versionName;
    public final String apkUrl;

    public UpgradeInfo(long versionCode, String versionName, String apkUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
    }
}
