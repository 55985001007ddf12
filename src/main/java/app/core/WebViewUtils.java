/*
 * Renders HTML into a WebView by filling an asset template; loadPage and loadPageWithContent both
 * delegate to loadPageWithScript, passing null for the arguments they lack. That method reads the
 * template from assets, registers WebAppInterface with the current dark-theme flag, replaces the
 * [CONTENT] and [INITIAL_SCRIPT_CONTENT] markers and loads the result. applyDarkMode is separate
 * and changes WebView settings only when the app theme is dark.
 */
package app.core;

import android.webkit.WebView;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import ru.torlenia.WebAppInterface;

public class WebViewUtils {


    /**
     * Asset paths relative to the assets root, passed as templateUrl.
     */
    public static String defaultTemplate = "templates/default_template.html";
    public static String newsTemplate = "templates/news_template.html";
    public static String calcTemplate = "templates/calc_template.html";
    public static String calcGedeonAboutTemplate = "templates/calc_gedeon_about_template.html";
    public static String template2 = "templates/template_2.html";
    public static String analyzesTemplate = "templates/template_analyzes.html";
    public static String commonTemplate = "templates/common_template.html";

    public static void applyDarkMode(WebView webView) {
        // Nothing changes in a light theme, and each setting is applied only when the installed
        // WebView supports that feature.
        if (ViewUtils.isDarkTheme(webView.getContext())) {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(webView.getSettings(), 2);
            }
            if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), 1);
            }
        }
    }

    public static void loadPage(WebView webView, String pageContent) {
        loadPageWithContent(webView, null, pageContent);
    }

    public static void loadPageWithContent(WebView webView, String templateUrl, String pageContent) {
        loadPageWithScript(webView, templateUrl, pageContent, null);
    }

    public static void loadPageWithScript(WebView webView, String templateUrl, String pageContent, String script) {
        try {
            // A null templateUrl falls back to defaultTemplate.
            InputStream templateIs = webView.getContext().getResources().getAssets().open(templateUrl == null ? defaultTemplate : templateUrl);
            byte[] buffer = new byte[templateIs.available()];
            templateIs.read(buffer);
            templateIs.close();

            boolean isDarkModeOn = ViewUtils.isDarkTheme(webView.getContext());
            Logger.t("WebViewUtils").d("isDarkModeOn ="+isDarkModeOn);
            WebAppInterface.setUp(webView, isDarkModeOn);

            // Decoded with the platform default charset.
            String template = new String(buffer);

            if (pageContent != null) {
                // replace substitutes every occurrence; a null argument leaves the marker text in
                // the page.
                template = template.replace("[CONTENT]", pageContent);
            }
            if (script != null) {
                template = template.replace("[INITIAL_SCRIPT_CONTENT]", script);
            }

            // The base URL lets relative links in the template resolve against assets/templates.
            webView.loadDataWithBaseURL("file:///android_asset/templates/", template, "text/html", "utf-8", null);
        } catch (IOException e) {
            // When the template cannot be read, the error is only printed and nothing is loaded
            // into the WebView.
            e.printStackTrace();
        }
    }
}
