// Small replacement of the Snail mobile SDK's upgrade check: the listener of UpgradeUtil.startDownloadAPK.
package com.snail.mobilesdk.upgrade;

public interface DownloadStatusListener {

    void onDownloadStop(String reason);
}
