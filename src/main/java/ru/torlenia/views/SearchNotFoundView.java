/*
 * Message shown when a search returns no results, built from its own layout and set up from XML
 * attributes. It starts GONE, so it takes no space until its visibility is changed. init inflates
 * the layout, finds the text view, reads the styled attributes, and applies the optional text, the
 * top margin of the inner container and the gravity. It then recycles the attributes and passes
 * the view to SnackbarUtils.applyViewSettings.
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

public class SearchNotFoundView extends LinearLayout {

    private final Context context;
    private TypedArray attributes;
    private int defStyle;
    private AttributeSet attrs;
    private TextView textView;

    public SearchNotFoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNotFoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        // The fields read by init are set just before it, because init depends on them.
        init();
    }

    private void applyTopMargin() {
        // The margin is written to the inner container's params; its other three margins are kept
        // as the layout defined them.
        if (attributes.hasValue(R.styleable.SearchNotFoundView_searchTopMargin)) {

            int margin = attributes.getDimensionPixelSize(R.styleable.SearchNotFoundView_searchTopMargin, 0);

            View innerContainer = findViewById(R.id.container_inner);
            ViewGroup.MarginLayoutParams innerParams = (ViewGroup.MarginLayoutParams) innerContainer.getLayoutParams();

            innerParams.setMargins(innerParams.leftMargin, margin,
                    innerParams.rightMargin, innerParams.bottomMargin);

        }
    }

    private void applyGravity() {
        // When no gravity is given in XML or the style, the content is centered.
        int defaultGravity = Gravity.CENTER;

        if (attributes.hasValue(R.styleable.SearchNotFoundView_searchGravity)) {
            defaultGravity = attributes.getInteger(R.styleable.SearchNotFoundView_searchGravity, Gravity.TOP);
        }

        this.setGravity(defaultGravity);
    }

    private void applyText() {

        if (attributes.hasValue(R.styleable.SearchNotFoundView_searchText)) {
            String text = attributes.getString(R.styleable.SearchNotFoundView_searchText);
            textView.setText(text);
        }
    }

    private void init() {

        // The attach flag places the inflated content inside this view, so tv_text and
        // container_inner can be found through findViewById afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_search_result_not_found, this, true);
        setVisibility(GONE);

        textView = findViewById(R.id.tv_text);

        attributes = context.obtainStyledAttributes(attrs, ResourceStyleables.SEARCH_NOT_FOUND_VIEW, defStyle, 0);

        applyText();
        applyTopMargin();
        applyGravity();

        // Recycling has to wait until all three apply steps have read the attributes.
        attributes.recycle();

        SnackbarUtils.applyViewSettings(this, false);
    }
}
