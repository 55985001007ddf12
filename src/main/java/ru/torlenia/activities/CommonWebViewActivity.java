/*
 * Shows HTML supplied by the caller in a web view under a toolbar whose subtitle is rendered as
 * HTML. The static starters put every value into intent extras, and setUpWebView reads them back,
 * passing the css argument, stored as KEY_TEMPLATE, to loadPageWithContent as its template.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

import app.core.WebViewUtils;

public class CommonWebViewActivity extends BaseActivity {
    private static final String KEY_HTML = "KEY_HTML";
    private static final String KEY_TEMPLATE = "KEY_TEMPLATE";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_SUBTITLE = "KEY_SUBTITLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpWebView();
    }

    private void setUpWebView() {
        setContentView(R.layout.activity_common_web_view);

        // Title and subtitle come straight from the extras and may be null, since startWithTitle
        // passes no subtitle.
        setupToolbar(ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getIntent().getStringExtra(KEY_TITLE))
                .setSubtitleHtml(true)
                .setSubtitle(getIntent().getStringExtra(KEY_SUBTITLE))
                .build());

        WebViewUtils.loadPageWithContent(findViewById(R.id.web_view),
                getIntent().getStringExtra(KEY_TEMPLATE),
                getIntent().getStringExtra(KEY_HTML));
    }

    public static void startWithTitle(Context context, String html, String css, String title) {
        // Same as startWithSubtitle with a null subtitle.
        startWithSubtitle(context, html, css, title, null);
    }

    public static void startWithSubtitle(Context context, String html, String css, String title, String subtitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_HTML, html);
        intent.putExtra(KEY_TEMPLATE, css);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SUBTITLE, subtitle);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
