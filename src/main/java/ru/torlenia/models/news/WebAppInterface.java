package ru.torlenia.models.news;

import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;

import callbacks.ImageClickCallback;

/**
 * Helper class that bridges view actions triggered inside an embedded web page with native Java callbacks.
 * NOTE: All methods must be annotated with "@JavascriptInterface"
 */

public class WebAppInterface {

    public static final String TAG = "WebAppInterface";
    /**
     * Interface name used by view to identify that we target communication through it
     */
    public static String INTERFACE_NAME = "App";
    private final ImageClickCallback onImageClickedCallback;

    public WebAppInterface(ImageClickCallback callback) {
        this.onImageClickedCallback = callback;
    }

    /**
     * Runs on a WebView background thread, not the UI thread; without the annotation, page script
     * cannot see this method.
     */
    @JavascriptInterface
    public void performImageClick(String url, String alt) {
        Logger.t(TAG).d("Image clicked url:" + url);

        // The callback may be null, and then clicks are only logged.
        if (null != onImageClickedCallback) {
            onImageClickedCallback.onImageClick(url, alt);
        }
    }

}
