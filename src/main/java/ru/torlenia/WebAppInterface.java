/*
 * Exposes a JavaScript object named Android in a WebView. Its isDarkModeOn lets page scripts read
 * the dark-mode flag fixed at setUp, and setUp also turns JavaScript on.
 */
package ru.torlenia;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebAppInterface {
	public static final String INTERFACE_NAME = "Android";

	private final boolean darkModeOn;

	private WebAppInterface(boolean darkModeOn) {
		this.darkModeOn = darkModeOn;
	}

	public static void setUp(WebView webView, boolean darkModeOn) {
		webView.addJavascriptInterface(new WebAppInterface(darkModeOn), INTERFACE_NAME);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@JavascriptInterface
	public boolean isDarkModeOn() {
		return darkModeOn;
	}
}
