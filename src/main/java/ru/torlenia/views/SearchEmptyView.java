/*
 * Placeholder for an empty search, built from a fixed layout and set up from XML attributes. The
 * constructor runs init, which inflates the layout into this view, reads the styled attributes,
 * and applies the optional text, the inner container's top margin and the gravity. It then
 * recycles the attributes and passes the view to SnackbarUtils.applyViewSettings.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.torlenia.R;
import ru.torlenia.ResourceStyleables;

import app.common.SnackbarUtils;

public class SearchEmptyView extends LinearLayout {

    private final Context context;
    private TypedArray attributes;
    private int defStyle;
    private AttributeSet attrs;
    private TextView textView;

    public SearchEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        // init reads context, attrs and defStyle, so they must be stored before it runs.
        init();
    }

    private void applyTopMargin() {
        // Without the attribute, the inner container keeps the margin from its layout;
        // getDimensionPixelSize turns the XML dimension into whole pixels.
        if (attributes.hasValue(R.styleable.SearchEmptyView_searchTopMargin)) {

            int margin = attributes.getDimensionPixelSize(R.styleable.SearchEmptyView_searchTopMargin, 0);

            View innerContainer = findViewById(R.id.container_inner);
            ViewGroup.MarginLayoutParams innerParams = (ViewGroup.MarginLayoutParams) innerContainer.getLayoutParams();

            innerParams.setMargins(innerParams.leftMargin, margin,
                    innerParams.rightMargin, innerParams.bottomMargin);

        }
    }

    private void applyGravity() {
        // CENTER applies when the attribute is absent from XML and from the style.
        int defaultGravity = Gravity.CENTER;

        if (attributes.hasValue(R.styleable.SearchEmptyView_searchGravity)) {
            defaultGravity = attributes.getInteger(R.styleable.SearchEmptyView_searchGravity, Gravity.TOP);
        }

        this.setGravity(defaultGravity);
    }

    private void applyText() {

        if (attributes.hasValue(R.styleable.SearchEmptyView_searchText)) {
            String text = attributes.getString(R.styleable.SearchEmptyView_searchText);
            textView.setText(text);
        }
    }

    private void init() {

        // Inflation must come first, because applyText and applyTopMargin look up tv_text and
        // container_inner among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_search_empty, this, true);
        textView = findViewById(R.id.tv_text);

        attributes = context.obtainStyledAttributes(attrs, ResourceStyleables.SEARCH_EMPTY_VIEW, defStyle, 0);

        applyText();
        applyTopMargin();
        applyGravity();

        // The TypedArray must not be read after recycle, so every apply step runs before this
        // line.
        attributes.recycle();

        SnackbarUtils.applyViewSettings(this, false);
    }
}
