/*
 * Shows a promotional web page in a WebView, controlled by a Moxy WebPromoPresenter built in
 * createPresenter from the intent's KEY_ID extra. onCreate inflates the layout and toolbar. The
 * WebPageView methods below (setUpWebView, openUrl, toolbar, loader and error handlers) are how
 * the presenter configures and drives the page. Page start, finish and link events flow back to
 * the presenter through PromoWebViewClient. Page script can close the screen through
 * PromoJsBridge.
 */
package ru.torlenia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.views.WebPageView;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.VideoEnabledWebChromeClient;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.RequestErrorView;

import presenters.WebPromoPresenter;

import app.core.AnalyticsHelper;
import app.core.LinkOpener;
import app.core.AppLinkRouter;
import app.core.WebViewUtils;

public class WebPromoActivity extends MvpBaseActivity implements WebPageView {

    public WebPromoPresenter presenter;

    private WebView webView;
    private RequestErrorView errorView;
    /**
     * Built once in the constructor, so the error view and every retry state share one listener
     * that forwards to presenter.onRetryClick.
     */
    private View.OnClickListener retryListener;
    /**
     * Null until setUpWebView runs; onBackPressed checks for that.
     */
    private VideoEnabledWebChromeClient videoChromeClient;

    /* Public Methods */

    public WebPromoActivity() {
        retryListener = this::onRetryClicked;
    }

    /* Private Methods */

    private void initViews() {
        setContentView(R.layout.activity_web_promo);
        webView = findViewById(R.id.web_view);

        ViewGroup root = findViewById(R.id.root);
        // Needs the root from the freshly inflated layout, so it must follow setContentView.
        errorView = RequestErrorView.create(this, root, retryListener);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_clear_white_24dp)
                .setup(this);

        getToolbar().setNavigationOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onRetryClicked(View v) {
        presenter.onRetryClick();
    }

    @Override
    public void openUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // webView exists here because onCreate already ran initViews before the framework restores
        // state.
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // WebView state goes into the bundle first; super then saves presenter state and detaches
        // the presenter, as MvpBaseActivity does.
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public WebPromoPresenter createPresenter() {
        Intent intent = getIntent();
        // Null when the intent lacks the extra; it is passed to the presenter as is.
        String adGuid = intent.getStringExtra("KEY_ID");
        AnalyticsHelper analytics = AnalyticsHelper.getInstance();
        return new WebPromoPresenter(adGuid, analytics, getStartFromExtra(AnalyticsHelper.FromType.DIRECT),
                MedApiClient.getInstance(), EventsApiClient.getInstance());
    }

    /* Public Methods */

    @Override
    public void handleNoConnection(String error) {
        // The error text is not displayed; the view shows its own no-connection state, wired to
        // the shared retry listener.
        errorView.showNoConnectionError(retryListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void closeScreenWithOpenErrorMessage() {
        showMessage(getString(R.string.activity_web_promo_open_error_text));
        finish();
    }

    @Override
    public void handleRequestError(String error) {
        errorView.showDefaultError(retryListener).show();
    }

    @Override
    public void showToolbar(String title) {
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().setTitle(title);
    }

    @Override
    public void hideToolbar() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public void setUpWebView(String url) {
        videoChromeClient = new VideoEnabledWebChromeClient(this);
        webView.setWebChromeClient(videoChromeClient);
        webView.setWebViewClient(new PromoWebViewClient(url));
        // Page scripts reach PromoJsBridge through a global object named App, which needs
        // JavaScript enabled below.
        webView.addJavascriptInterface(new PromoJsBridge(this), "App");
        WebViewUtils.applyDarkMode(webView);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    /* Inherited */

    @Override
    public void onBackPressed() {
        // Back goes first to the video client. If that client is null or returns false, the
        // WebView steps back through its history. Only with no history left does the default back
        // handling run.
        if (videoChromeClient == null || !videoChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Static, so it holds nothing but the Activity passed in; page JavaScript calls its annotated
     * method.
     */
    public static class PromoJsBridge {
        Activity activity;

        PromoJsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * Only methods carrying this annotation are callable from JavaScript; a call from the page
         * finishes the activity.
         */
        @JavascriptInterface
        public void perfomPageFinish() {
            activity.finish();
        }
    }

    private class PromoWebViewClient extends WebViewClient {

        /**
         * Compared with each link's host, so a link matches only when this value is a bare host.
         */
        private final String url;

        private PromoWebViewClient(String url) {
            this.url = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reports each finished page URL to the presenter after the default handling.
            super.onPageFinished(view, url);
            presenter.onPageFinished(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            presenter.onPageStarted(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is reported to the presenter before deciding where it opens.
            presenter.onLinkClick(url);
            // Only an exact host match stays in the WebView; a link with no host yields null,
            // which never equals this value.
            if (this.url.equals(Uri.parse(url).getHost())) {
                // This is my web site, so do not override; let my WebView load the page
                return false;
            }
            // Otherwise, the link is not for a page on my site, so launch another Activity that handles URLs
            Uri uri = Uri.parse(url);
            Intent intent;
            // App-scheme links get a WEB_PROMO source parameter and an in-app intent; anything
            // else becomes an ACTION_VIEW intent for other apps.
            if (AppLinkRouter.isAppScheme(uri)) {
                uri = AppLinkRouter.appendFromParam(uri, AnalyticsHelper.FromType.WEB_PROMO);
                intent = AppLinkRouter.createIntentForUri(WebPromoActivity.this, uri);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            // If nothing can be started, a short toast reports it. True is returned either way, so
            // the WebView never loads this link itself.
            if (!LinkOpener.tryStartActivity(WebPromoActivity.this, intent)) {
                Toast.makeText(WebPromoActivity.this, R.string.start_intent_error_message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }
}
