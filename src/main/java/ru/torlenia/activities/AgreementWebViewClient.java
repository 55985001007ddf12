/*
 * Runs the agreement screen's WebView: the progress bar appears at construction and is hidden when
 * a page finishes, links load in the same view, and a certificate error opens a dialog whose
 * continue and cancel buttons each get the SslErrorHandler through their own listener.
 */
package ru.torlenia.activities;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import androidx.appcompat.app.AlertDialog;

final class AgreementWebViewClient extends WebViewClient {

    private AgreementActivity activity;
    private ProgressBar progressBar;

    public AgreementWebViewClient(AgreementActivity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
        // Shown from construction so it covers the first load; a page finish hides it, and nothing
        // in this class shows it again.
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Не возможно проверить SSL сертификат страницы");
        builder.setPositiveButton("Продолжить", new SslProceedListener(this, handler));
        builder.setNegativeButton("Отменить", new SslCancelListener(this, handler));
        builder.create().show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
