// Small replacement of the Snail mobile SDK's upgrade check: the listener of UpgradeUtil.checkNewVersion.
package com.snail.mobilesdk.upgrade;

public interface CheckUpgradeListener {

    void onCheckFinished(boolean hasNewVersion, UpgradeInfo upgradeInfo);
}
