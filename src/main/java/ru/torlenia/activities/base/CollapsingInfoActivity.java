/*
 * Base screen for an info page with a collapsing app bar: initViews inflates a fixed layout, sets
 * up the toolbar with a back arrow, and binds the logo, title and HTML body views. A listener on
 * the app bar then moves the logo's left padding and the bar's bottom padding in step with how far
 * the bar has collapsed.
 */
package ru.torlenia.activities.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.core.DimenUtils;

import ru.torlenia.models.ToolbarSettings;

public abstract class CollapsingInfoActivity extends BaseActivity {
    /**
     * Pixel values converted from 16, 72 and 24 dp in initViews.
     */
    protected int minPadding;
    protected int maxPadding;
    protected int bottomPadding;

    protected ImageView logo;
    protected TextView titleView;
    protected HtmlTextView bodyView;

    protected CollapsingToolbarLayout collapsingToolbar;
    protected AppBarLayout appBar;
    /**
     * Cached app bar scroll range; 0 means it has not been read yet.
     */
    protected int scrollRange;

    private AppBarLayout.OnOffsetChangedListener offsetListener =
            (appBar, verticalOffset) -> {
                if (scrollRange == 0) {
                    scrollRange = appBar.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded to -scrollRange when collapsed,
                // so this ratio goes from 1 down to 0.
                float scrollPercentage = (float) (scrollRange + verticalOffset) / (float) scrollRange;

                // Logo padding grows from minPadding when expanded to maxPadding when collapsed;
                // e.g. at 3x density 48 and 216 px, half collapsed gives 48 + 168 * 0.5 = 132 px.
                int padding = (int) (minPadding + (maxPadding - minPadding) * (1 - scrollPercentage));
                logo.setPadding(padding, 0, minPadding, 0);

                // Bottom padding shrinks linearly from bottomPadding to 0 as the bar collapses.
                int bottom = (int) (bottomPadding * scrollPercentage);
                appBar.setPadding(0, 0, 0, bottom);
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * Called from onCreate; a subclass overriding it takes over layout inflation and view binding.
     */
    protected void initViews() {
        setContentView(ru.torlenia.R.layout.activity_base_info);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(ru.torlenia.R.drawable.ic_arrow_back_white)
                .setup(this);

        collapsingToolbar = findViewById(ru.torlenia.R.id.collapsingToolbarLayout);
        appBar = findViewById(ru.torlenia.R.id.app_bar_layout);
        logo = findViewById(ru.torlenia.R.id.iv_logo);
        titleView = findViewById(ru.torlenia.R.id.tv_title);
        bodyView = findViewById(ru.torlenia.R.id.htv_text);

        appBar.addOnOffsetChangedListener(offsetListener);
        minPadding = DimenUtils.dpToPx(this, 16.0F);
        maxPadding = DimenUtils.dpToPx(this, 72.0F);
        bottomPadding = DimenUtils.dpToPx(this, 24.0F);
    }
}
