/*
 * On creation it sets the shared info layout, adds a back-arrow toolbar, and keeps the header,
 * content, image, title and description views in protected fields. A subclass that overrides
 * initViews should call super first. Otherwise the layout is never set and every field stays null.
 */
package ru.torlenia.activities.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;

/**
 * Static info page: a header with an image and a title above an HTML description. Subclasses fill
 * the views in initViews.
 */
public abstract class BaseInfoActivity extends BaseActivity {

    protected View headerContainer;
    protected View contentContainer;
    protected ImageView imageView;
    protected TextView titleView;
    protected HtmlTextView descriptionView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view fields are null until this call returns, so subclasses must not touch them
        // earlier.
        initViews();
    }

    protected void initViews() {
        // Must come before the lookups below, which would return null without this layout.
        setContentView(R.layout.activity_info);

        // The back-arrow toolbar is installed on this activity; subclasses that skip super lose
        // it.
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this);

        headerContainer = findViewById(R.id.header_container);
        contentContainer = findViewById(R.id.content_container);
        imageView = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.htv_description);
    }

    /**
     * Resolves the colour for this activity's context through ContextCompat, so it works on every
     * supported API level.
     */
    protected int getColorCompat(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }
}
