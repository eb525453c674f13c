// Small replacement of the Snail mobile SDK's HTTP helper: downloads a URL to a file with HttpURLConnection.
package com.snail.mobilesdk.core.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    private static final String TAG = "HttpUtil";

    public interface HttpDownloadListener {
        void onProgress(int progress);

        void onCompleted(String path);

        void onFailure(String message, Throwable throwable);
    }

    // Fetches url into dir/name (dir is created) on a background thread. Progress is in percent.
    // Callbacks run on the main Looper.
    public static void download(final String url, final String dir, final String name, final HttpDownloadListener listener) {
        Log.i(TAG, "download url=" + url + " dir=" + dir + " name=" + name);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, name);
                HttpURLConnection conn = null;
                try {
                    new File(dir).mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code);
                    }
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0 && (int) (done * 100 / total) != lastProgress) {
                                lastProgress = (int) (done * 100 / total);
                                final int progress = lastProgress;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    final String path = file.getAbsolutePath();
                    Log.i(TAG, "download completed path=" + path + " bytes=" + done);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(path);
                        }
                    });
                } catch (final IOException e) {
                    file.delete();
                    Log.e(TAG, "download failed url=" + url + ": " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.toString(), e);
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
