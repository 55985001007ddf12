/*
 * Compound view that inflates view_custom_checkbox into itself and exposes the inner CheckBox's
 * checked state, its tint and the HTML text of the label next to it. Both constructors end in
 * initViews, so the two child views are found before any other method runs.
 */
package ru.torlenia.views;

import app.core.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;

public class CustomCheckBox extends ConstraintLayout {

    private HtmlTextView textView;
    private CheckBox checkBox;

    public CustomCheckBox(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        ViewUtils.inflateInto(getContext(), R.layout.view_custom_checkbox, this);
        textView = findViewById(R.id.tv_text);
        checkBox = findViewById(R.id.check_box);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setCheckBoxColor(int colorStateList) {
        // The int goes to ViewUtils.setCheckBoxTint with the context, which tints the inner
        // CheckBox.
        ViewUtils.setCheckBoxTint(getContext(), checkBox, colorStateList);
    }

    public void setHtmlText(String text) {
        ViewUtils.setHtmlText(textView, text);
    }
}
