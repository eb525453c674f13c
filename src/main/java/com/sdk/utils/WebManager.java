/*
 * On the UI thread, adds a WebView over the game activity's content, placed by margins. It removes
 * and destroys the WebView when the back key is released. Each call adds a new WebView, and
 * nothing keeps track of earlier ones.
 */
package com.sdk.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

/**
 * Shows a web page over the game.
 */
public class WebManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebManager.class);

    // Adds a WebView loading url over the game. left/top/width/height place it; a width or height of 0 fills
    // the screen. flag is not used.
    public static void showWebPage(final Activity activity, final String url, int flag,
                                   final int left, final int top, final int width, final int height) {
        LOGGER.debug("showWebPage url=" + url + " flag=" + flag + " rect=" + left + "," + top + "," + width + "," + height);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final WebView webView = new WebView(activity);
                // Setting any WebViewClient makes links load inside this WebView instead of an
                // outside browser.
                webView.setWebViewClient(new WebViewClient());
                // The back key closes the page.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            ((ViewGroup) webView.getParent()).removeView(webView);
                            webView.destroy();
                        }
                        // Back is consumed on both down and up, so the activity never sees it
                        // while the page is open; other keys pass on.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });

                // Example: width 0 and height 400 give full width and 400 px height, offset by the
                // left and top margins.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                        height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
                lp.leftMargin = left;
                lp.topMargin = top;
                // The WebView is placed above MyLinelayout in the activity's content frame.
                activity.addContentView(webView, lp);
                // The WebView needs focus for its key listener to receive the back key.
                webView.requestFocus();
                webView.loadUrl(url);
            }
        });
    }
}
