package ru.torlenia.activities;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The progress bar is shown from construction until onPageFinished.
 */
final class AgreementWebViewClient extends WebViewClient {

    private AgreementActivity activity;
    private ProgressBar progressBar;

    public AgreementWebViewClient(AgreementActivity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        final android.support.v7.app.ab builder = new android.support.v7.app.ab(activity);
        builder.b("Не возможно проверить SSL сертификат страницы");
        builder.a("Продолжить", new SslProceedListener(this, handler));
        builder.b("Отменить", new SslCancelListener(this, handler));
        builder.b().show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
