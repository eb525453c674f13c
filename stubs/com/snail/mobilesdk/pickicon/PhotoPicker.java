// Small replacement of the Snail mobile SDK's photo picker: the gallery is not rebuilt; it takes the picture
// already at picPath and uploads its bytes with an HTTP POST (HttpURLConnection).
package com.snail.mobilesdk.pickicon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class PhotoPicker {

    private static final String TAG = "PhotoPicker";

    // No file at picPath: onCanceled(). Else POSTs the file to upLoadUrl on a background thread:
    // onSuccess(picPath) on HTTP 2xx, onFailed otherwise. Callbacks run on the main Looper.
    public static void pickIcon(Activity activity, final String picPath, final String upLoadUrl, int idx, int size,
                                final PickPhotoListener listener) {
        // The activity, idx and size are used only in this log line; no picker screen is shown.
        Log.i(TAG, "pickIcon picPath=" + picPath + " upLoadUrl=" + upLoadUrl + " idx=" + idx + " size=" + size);
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(picPath);
        if (!file.isFile()) {
            Log.i(TAG, "pickIcon canceled: no picture at " + picPath);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCanceled();
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    byte[] data = Files.readAllBytes(file.toPath());
                    conn = (HttpURLConnection) new URL(upLoadUrl).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    conn.setFixedLengthStreamingMode(data.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data);
                    }
                    final int code = conn.getResponseCode();
                    Log.i(TAG, "pickIcon upload HTTP " + code + " bytes=" + data.length);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code >= 200 && code < 300) {
                                listener.onSuccess(picPath);
                            } else {
                                listener.onFailed(null, "HTTP " + code);
                            }
                        }
                    });
                } catch (final IOException e) {
                    Log.e(TAG, "pickIcon upload failed: " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e, e.toString());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
