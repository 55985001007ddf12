/*
 * Exposes a fixed dark-mode flag to page scripts as the object named Android. setUp registers the
 * bridge and enables JavaScript on the WebView.
 */
package ru.torlenia;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavascriptDarkModeBridge {
    public static final String INTERFACE_NAME = "Android";
    private final boolean darkModeOn;

    private JavascriptDarkModeBridge(boolean darkModeOn) {
        this.darkModeOn = darkModeOn;
    }

    public static void setUp(WebView webView, boolean darkMode) {
        webView.addJavascriptInterface(new JavascriptDarkModeBridge(darkMode), INTERFACE_NAME);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Only methods with this annotation can be called from page JavaScript.
     */
    @JavascriptInterface
    public boolean isDarkModeOn() {
        return darkModeOn;
    }
}
