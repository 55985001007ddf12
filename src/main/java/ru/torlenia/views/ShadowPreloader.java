/*
 * Centered, vertical loading overlay inflated from its own layout; it starts GONE. init first
 * resolves a fallback background color. It then inflates the layout, sets orientation, gravity and
 * visibility, finds the message TextView and opens the styled attributes. The fallback color is
 * applied only if no background came from XML. Finally the attributes are recycled and the view
 * goes to SnackbarUtils.applyViewSettings. setMessage and applyBackgroundColor let callers change
 * the text, or reset the color, later.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;
import ru.torlenia.ResourceStyleables;

import app.common.SnackbarUtils;

public class ShadowPreloader extends LinearLayout {

    private TypedArray attributes;
    private int defStyle;
    private AttributeSet attrs;

    private final Context context;
    private TextView textView;
    private int backgroundColor;

    public ShadowPreloader(Context context, AttributeSet attrs) {
        // This constructor leaves defStyle at 0, and that value is passed to
        // obtainStyledAttributes.
        super(context, attrs);

        this.context = context;
        this.attrs = attrs;
        init();
    }

    public ShadowPreloader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        init();
    }

    /**
     * A background from XML is already set once super returns, so it is kept; only a missing
     * background gets the fallback color.
     */
    private void ensureBackground() {
        Drawable background = getBackground();
        if (background == null) {
            applyBackgroundColor();
        }
    }

    public void applyBackgroundColor() {
        setBackgroundColor(backgroundColor);
    }

    private void applyAccessibility() {
        SnackbarUtils.applyViewSettings(this, false);
    }

    private void readTitleAttr() {
        if (attributes.hasValue(R.styleable.ShadowPreloader_title)) {
            attributes.getString(R.styleable.ShadowPreloader_title);
        }
    }

    private void init() {

        // The color is resolved before ensureBackground reads it; otherwise the field would still
        // be 0, which is transparent.
        backgroundColor = ContextCompat.getColor(getContext(), R.color.background_1);

        // Two-argument inflate with a root attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.shadow_preloader, this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
        textView = findViewById(R.id.textView);

        attributes = context.obtainStyledAttributes(attrs, ResourceStyleables.SHADOW_PRELOADER, defStyle, 0);

        ensureBackground();
        readTitleAttr();

        attributes.recycle();
        applyAccessibility();
    }

    /**
     * message is a string resource id, passed to TextView.setText(int).
     */
    public void setMessage(int message) {
        textView.setText(message);
    }

}
