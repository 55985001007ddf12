/*
 * Shows an HTML fragment from the "content" extra, wrapped in a fixed table template, inside a
 * WebView that can be zoomed. The title comes from the "title" extra, or from a default string
 * when that is null. The static starters only package these two extras, and the toolbar's up arrow
 * acts as Back.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ru.torlenia.R;

import app.core.WebViewUtils;

public class RalteRoContentViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinical_rec_content_view);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        CharSequence title = getIntent().getCharSequenceExtra("title");
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.activity_clinical_rec_content_view_title);
        }

        WebView webView = findViewById(R.id.web_view);
        // Cached copies are used when present, even if stale, and the network is used only
        // otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSaveFormData(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Wide viewport plus overview mode start the page zoomed out to fit the screen width, and
        // the built-in zoom lets wide tables be enlarged.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebViewUtils.loadPageWithContent(webView,
                "templates/template_clinical_rec_table_view.html",
                getIntent().getStringExtra("content"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static void startWithContent(Context context, String content) {
        // A null title makes onCreate fall back to the default title string.
        startWithTitleAndContent(context, content, null);
    }

    public static void startWithTitleAndContent(Context context, String html, CharSequence title) {
        Intent intent = new Intent(context, RalteRoContentViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", html);

        context.startActivity(intent);
    }

}
