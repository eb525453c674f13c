// Small replacement of the Snail mobile SDK's upgrade check. The version info at the URL is in this
// replacement's own format, three lines: version code, version name, APK URL.
package com.snail.mobilesdk.upgrade;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.define.PlatFromDefine;
import com.snail.mobilesdk.core.network.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UpgradeUtil {

    private static final String TAG = "UpgradeUtil";

    // Reports (true, info) when the version code at url is above the app's versionCode, else (false, null);
    // a failed fetch or bad info also gives (false, null). Runs on a background thread, reports on the main Looper.
    public static void checkNewVersion(final String url, final CheckUpgradeListener listener) {
        Log.i(TAG, "checkNewVersion url=" + url);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpgradeInfo found = null;
                try {
                    UpgradeInfo info = fetchInfo(url);
                    Activity activity = PlatFromDefine.getGameActivity();
                    long appCode = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                    Log.i(TAG, "checkNewVersion server=" + info.versionCode + " app=" + appCode);
                    if (info.versionCode > appCode) {
                        found = info;
                    }
                } catch (IOException | NumberFormatException | PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "checkNewVersion failed: " + e);
                }
                final UpgradeInfo result = found;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCheckFinished(result != null, result);
                    }
                });
            }
        }).start();
    }

    // Downloads the APK into the activity's external "download" folder; logs the path when done,
    // reports onDownloadStop(reason) when it fails.
    public static void startDownloadAPK(Activity activity, UpgradeInfo info, final DownloadStatusListener listener) {
        Log.i(TAG, "startDownloadAPK url=" + info.apkUrl);
        String dir = activity.getExternalFilesDir("download").getAbsolutePath();
        HttpUtil.download(info.apkUrl, dir, "update_" + info.versionCode + ".apk", new HttpUtil.HttpDownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCompleted(String path) {
                Log.i(TAG, "startDownloadAPK completed path=" + path);
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                Log.e(TAG, "startDownloadAPK failed: " + message);
                listener.onDownloadStop(message);
            }
        });
    }

    private static UpgradeInfo fetchInfo(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        lines.add(line.trim());
                    }
                }
            }
            if (lines.size() < 3) {
                throw new IOException("bad version info: " + lines);
            }
            return new UpgradeInfo(Long.parseLong(lines.get(0)), lines.get(1), lines.get(2));
        } finally {
            conn.disconnect();
        }
    }
}
