/*
 * Handles certificate errors in a WebView by asking the user. Continue calls handler.proceed.
 * Cancel calls handler.cancel and then finishes the host activity.
 */
package ru.torlenia;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

public class SslWebViewClient extends WebViewClient {
    private Activity activity;

    public SslWebViewClient(final Activity activity) {
        this.activity = activity;
    }

    private static void proceedSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.proceed();
    }

    private void cancelSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.cancel();
        finishActivity();
    }

    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog needs the Activity as its context, which is why the constructor keeps it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
        builder.setMessage(R.string.sl_error_message);
        // The handler is captured by both button lambdas, and the page load waits until one of
        // them calls proceed or cancel.
        builder.setPositiveButton(R.string.ssl_error_btn_continue, (dialog, which) ->
                proceedSsl(handler, dialog, which));
        builder.setNegativeButton(R.string.ssl_error_btn_cancel, (dialog, which) ->
                cancelSsl(handler, dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
