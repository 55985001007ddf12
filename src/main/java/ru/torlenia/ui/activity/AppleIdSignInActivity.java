/*
 * Runs Sign in with Apple inside a WebView: showWebView loads a given URL, and every navigation
 * passes through shouldOverrideUrlLoading. Once a URL carries both id_token and code, its fragment
 * is rewritten into a query, and the id_token, code and state parameters go to
 * presenter.onAuthResult. closeScreenWithParams returns KEY_UID and KEY_TOKEN with RESULT_OK,
 * while a back press returns RESULT_CANCELED.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import app.common.SnackbarUtils;
import presenters.AppleSignInPresenter;
import app.views.ScreenView;

import ru.torlenia.R;
import ru.torlenia.SslWebViewClient;

public class AppleIdSignInActivity extends MvpBaseActivity implements ScreenView {

    public static final String TAG = "AppleIdSignInActivity";

    private WebView webView;

    AppleSignInPresenter presenter;

    /**
     * Static helpers that delegate to instance methods of the given activity; the anonymous client
     * passes AppleIdSignInActivity.this.
     */
    private static String normalizeUrl(AppleIdSignInActivity activity, String url) {
        return activity.replaceCallbackScheme(url);
    }

    // The auth result arrives in the URL fragment; turn it into a query so it can be parsed
    private String replaceCallbackScheme(String url) {
        return url.replace("callback#", "callback?");
    }

    private static boolean isAuthResultUrl(AppleIdSignInActivity activity, String url) {
        return activity.containsAuthResult(url);
    }

    private boolean containsAuthResult(String url) {
        // These are plain substring checks anywhere in the URL, and both must match. A URL that
        // contains only "code" is loaded normally.
        return url.contains("id_token") && url.contains("code");
    }

    private void initWebView() {
        setContentView(R.layout.activity_apple_id_sign_in);

        webView = findViewById(R.id.web_view);

        WebViewClient webViewClient = new SslWebViewClient(this) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Logs every resource request URL under TAG, then defers to the base client.
                Logger.d(AppleIdSignInActivity.TAG, url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates on its own. A matching
                // auth URL is parsed and never loaded, and any other URL is loaded explicitly into
                // the same WebView.
                if (isAuthResultUrl(AppleIdSignInActivity.this, url)) {
                    Uri parse = Uri.parse(normalizeUrl(AppleIdSignInActivity.this, url));
                    String idToken = parse.getQueryParameter("id_token");
                    String code = parse.getQueryParameter("code");
                    // getQueryParameter returns null for any parameter that is absent, so the
                    // presenter can receive null values.
                    String state = parse.getQueryParameter("state");
                    presenter.onAuthResult(idToken, code, state);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    @Override
    public void onDestroy() {
        // Tears down the WebView and drops the reference before the base class runs its own
        // teardown.
        SnackbarUtils.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    AppleSignInPresenter createPresenter() {
        return new AppleSignInPresenter();
    }

    @Override
    public void showWebView(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void closeScreenWithParams(String uid, String token) {
        Intent intent = new Intent();
        intent.putExtra("KEY_UID", uid);
        intent.putExtra("KEY_TOKEN", token);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleNoConnection(String message) {
        showNetworkError(message);
    }

    @Override
    public void handleRequestError(String message) {
        showServerError(message);
    }

    @Override
    public void handleRetry() {
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that finishing reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
