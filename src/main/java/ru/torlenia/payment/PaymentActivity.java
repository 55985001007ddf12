/*
 * Shows a payment page in a WebView and reports the outcome to the caller. The presenter, injected
 * through PaymentPresenterProvider from createPresenter, drives the screen through the view
 * methods: showPaymentView loads its URL, and closeScreenWithParams returns a status. While pages
 * load, the WebView client catches the payment callback URL and hands it back to the presenter.
 * The back key and the toolbar arrow both lead to an exit confirmation dialog.
 */
package ru.torlenia.payment;

import app.core.ViewUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import ru.torlenia.R;
import ru.torlenia.SslErrorWebClient;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.ui.activity.PresenterActivity;
import ui.payment.PaymentPresenter;
import ui.payment.PaymentView;

public class PaymentActivity extends PresenterActivity implements PaymentView {

    /**
     * Package-private rather than private so that the binding in PaymentPresenterProvider can
     * assign the presenter instance it obtains from createPresenter.
     */
    PaymentPresenter presenter;

    private WebView webView;
    private AlertDialog exitDialog;

    /**
     * Must run from onCreate before any view callback, since hideWebView, showPaymentView and
     * onDestroy all dereference webView.
     */
    private void setupWebView() {
        setContentView(R.layout.activity_payment);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.title_payment))
                .setup(this);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SslErrorWebClient(this) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loader is hidden as soon as any page starts loading, including each
                // redirect, not when loading finishes.
                hideLoader();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the payment callback is handed to the presenter; other pages load normally
                if (url.contains("payments/callback")) {
                    // The full callback URL, query included, is passed on; returning true keeps
                    // the WebView from loading it.
                    presenter.finishPayment(url);
                    return true;
                }
                // Returning false for any other URL lets the WebView follow it itself, so bank
                // confirmation pages and redirects load in place.
                return false;
            }
        });
    }

    /**
     * Only the Yes button finishes the activity; No has a null listener, so the dialog simply
     * dismisses.
     */
    private void onExitDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            finish();
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    PaymentPresenter createPresenter() {
        // If the extra is absent, getParcelableExtra yields null and the presenter is built with
        // null params.
        PaymentParamsResponse params = getIntent().getParcelableExtra("KEY_PAYMENT_PARAMS");
        return new PaymentPresenter(params);
    }

    @Override
    public void closeScreenWithParams(PaymentStatus status) {
        Intent intent = new Intent();
        intent.putExtra("KEY_PAYMENT_STATUS", status);
        // The caller receives the status under KEY_PAYMENT_STATUS with RESULT_OK, whatever the
        // status value is.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPaymentView(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showLoaderWithTitle(int titleRes) {
        getShadowPreloader().setMessage(titleRes);
        getShadowPreloader().setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and reused on later presses; super.onBackPressed is never
        // called, so leaving requires a Yes.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.dialog_fragment_payment_exit_title))
                    .setPositiveButton(R.string.common_yes_uppercase, (dialog, which) -> onExitDialogClick(dialog, which))
                    .setNegativeButton(R.string.common_no_uppercase, null)
                    .create();
        }
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWebView();
    }

    @Override
    public void onDestroy() {
        ViewUtils.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow goes through the same exit confirmation as the hardware back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
