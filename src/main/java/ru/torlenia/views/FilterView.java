/*
 * A compound filter control with a start icon, a count label, a title text and an end icon over a
 * styled background. Each constructor stores the attribute set and style attribute and then runs
 * init. init inflates the layout, reads the FilterView styleable attributes once and lets each
 * apply method copy one attribute into its view, but only when that attribute is present. It then
 * recycles the typed array. The public setters change the same views at run time.
 */
package ru.torlenia.views;

import app.core.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.databinding.FilterViewBinding;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class FilterView extends RelativeLayout
{
    private final Context context;
    private FilterViewBinding binding;
    private AttributeSet attributes;
    /**
     * Valid only inside init, which recycles it at the end, so the apply methods can't run after
     * construction.
     */
    private TypedArray typedArray;
    /**
     * Stays 0 with the two-argument constructor, so that path uses no default style attribute.
     */
    private int defStyleAttr;

    public FilterView(Context context, AttributeSet attributes, int defStyleAttr)
    {
        super(context, attributes, defStyleAttr);
        this.context = context;
        this.attributes = attributes;
        this.defStyleAttr = defStyleAttr;

        init();
    }

    public FilterView(Context context, AttributeSet attributes)
    {
        super(context, attributes);
        this.context = context;
        this.attributes = attributes;

        init();
    }

    private void applyBackground() {
        // Without the attribute, the layout's own background for rootLayout stays.
        if (typedArray.hasValue(R.styleable.FilterView_filterBackground)) {
            Drawable background = typedArray.getDrawable(R.styleable.FilterView_filterBackground);
            binding.rootLayout.setBackground(background);
        }
    }

    private void applyFirstVisibility() {
        if (typedArray.hasValue(R.styleable.FilterView_filterIconStartVisible)) {
            boolean visible = typedArray.getBoolean(R.styleable.FilterView_filterIconStartVisible, false);
            ViewUtils.setVisible(binding.iconStart, visible);
        }
    }

    private void applySecondVisibility() {
        if (typedArray.hasValue(R.styleable.FilterView_filterLabelVisible)) {
            boolean visible = typedArray.getBoolean(R.styleable.FilterView_filterLabelVisible, false);
            ViewUtils.setVisible(binding.labelText, visible);
        }
    }

    private void applyIcon() {
        if (typedArray.hasValue(R.styleable.FilterView_filterIconEnd)) {
            // Because hasValue already held, the fallback drawable is returned only when the value
            // isn't a resource reference.
            int res = typedArray.getResourceId(R.styleable.FilterView_filterIconEnd, R.drawable.ic_filter_2);
            if (res != -1) {
                binding.iconEnd.setImageResource(res);
            }
        }
    }

    private void applyTitle() {
        if (typedArray.hasValue(R.styleable.FilterView_filterTitle)) {
            String title = typedArray.getString(R.styleable.FilterView_filterTitle);
            binding.valueText.setText(title);
        }
    }

    private void applyTitleColor() {
        if (typedArray.hasValue(R.styleable.FilterView_filterTitleColor)) {
            // The default color is used only if the present value can't be read as a color.
            int defaultColor = ContextCompat.getColor(context, R.color.on_surface_1);
            int color = typedArray.getColor(R.styleable.FilterView_filterTitleColor, defaultColor);
            binding.valueText.setTextColor(color);
        }
    }

    private void applyTitleSize() {
        if (typedArray.hasValue(R.styleable.FilterView_filterTitleSize)) {
            // The size is already in pixels, hence COMPLEX_UNIT_PX below; -1 marks an unusable
            // value and keeps the layout's text size.
            int titleTextSize = typedArray.getDimensionPixelSize(R.styleable.FilterView_filterTitleSize, -1);
            if (titleTextSize != -1) {
                binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this RelativeLayout, so its views become this view's
        // children.
        binding = FilterViewBinding.inflate(inflater, this, true);

        // Uses a default style resource of 0, so values come from the XML attributes, the theme
        // and defStyleAttr.
        typedArray = context.obtainStyledAttributes(attributes, Styleable.FilterView, defStyleAttr, 0);

        applyTitle();
        applyTitleColor();
        applyTitleSize();
        applyIcon();
        applySecondVisibility();
        applyFirstVisibility();
        applyBackground();

        typedArray.recycle();
    }

    public void setActionClickListener(View.OnClickListener listener) {
        // Only the start icon receives clicks from this listener, not the whole control.
        binding.iconStart.setOnClickListener(listener);
    }

    public void setFirstVisible(boolean firstVisible) {
        ViewUtils.setVisible(binding.iconStart, firstVisible);
    }

    public void setCountText(int count) {
        // Shows the count as plain decimal text, for example 3 becomes "3"; whether it is visible
        // is set separately with setSecondVisible.
        binding.labelText.setText(String.valueOf(count));
    }

    public void setSecondVisible(boolean secondVisible) {
        ViewUtils.setVisible(binding.labelText, secondVisible);
    }

    public void setIconResource(int resId) {
        binding.iconEnd.setImageResource(resId);
    }

    public void setTitleResource(int resId) {
        binding.valueText.setText(resId);
    }
}
