/*
 * Shows the agreement page in a WebView under a toolbar with a back arrow, and keeps a progress
 * bar visible until the page finishes loading. The page address is built from a system property,
 * and an analytics session is opened in onStart and closed in onStop.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.AnalyticsHelper;
import ru.torlenia.R;
import ru.torlenia.SslWebViewClient;

public class AgreementActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_agreement);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

        setSupportActionBar(toolbar);

        final WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new ProgressWebViewClient((ProgressBar) findViewById(R.id.progressBar)));

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The base address is the ru.torlenia.api.url system property, or the built-in default
        // when it is unset, with /agreement appended.
        webView.loadUrl(System.getProperty("ru.torlenia.api.url", "https://app.example") + "/agreement");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar navigation arrow arrives as android.R.id.home and acts like Back; the
            // call still falls through to return the superclass result.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with endSession in onStop, so every start is matched by a stop.
        AnalyticsHelper.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.endSession(this);
    }

    /**
     * Web client built on SslWebViewClient with this activity passed to its constructor. It shows
     * the progress bar as soon as it is created and hides it when any page finishes.
     */
    private class ProgressWebViewClient extends SslWebViewClient {

        private ProgressBar progressBar;

        public ProgressWebViewClient(ProgressBar progressBar) {
            super(AgreementActivity.this);
            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets this WebView load every link itself rather than passing it
            // elsewhere.
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            this.progressBar.setVisibility(View.GONE);
            super.onPageFinished(webView, url);
        }
    }
}
