/*
 * Reads priceValue once during construction. After that, the text changes only through setPrice.
 * Both paths format the value with FormatUtils.formatRuble.
 */
package ru.torlenia.views;

import app.core.FormatUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.torlenia.R;
import ru.torlenia.Styleable;

/**
 * Shows a ruble-formatted price. priceValue, when set, supplies the initial value as a float.
 */
public class PriceTextView extends AppCompatTextView {

    private final Context context;
    private AttributeSet attrs;
    /**
     * Usable only inside readAttributes, because it is recycled right after applyAttributes reads
     * it.
     */
    private TypedArray attributes;
    private int defStyleAttr;

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        readAttributes();
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        readAttributes();
    }

    private void applyAttributes() {
        // Sets text only when priceValue is present, so a layout without it keeps its own text.
        // The -1 default is never used when the value exists.
        if (attributes.hasValue(R.styleable.PriceTextView_priceValue))
            setText(FormatUtils.formatRuble(attributes.getFloat(R.styleable.PriceTextView_priceValue, -1)));
    }

    private void readAttributes() {
        // defStyleAttr stays 0 when the two-argument constructor is used.
        attributes = context.obtainStyledAttributes(attrs, Styleable.PriceTextView, defStyleAttr, 0);
        applyAttributes();
        attributes.recycle();
    }

    public void setPrice(float price) {
        setText(FormatUtils.formatRuble(price));
    }
}
