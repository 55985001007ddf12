/*
 * Wraps an EditText with an error label and switches the input frame between its normal background
 * and a drawn error border. showError with a message shows the label and the border, and showError
 * with null hides them. An internal watcher calls showError(null) as soon as text appears while an
 * error is showing. Watchers added through addTextWatcher run alongside it on the same EditText.
 */
package ru.torlenia.views.survey;

import app.core.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

public class SurveyEditText extends LinearLayout {

    private LinearLayout inputLayout;
    private EditText editText;
    protected TextView errorView;
    private static final int errorColor = Color.parseColor("#FF355D");
    private static final int grayColor = Color.parseColor("#bdbdbd");
    /**
     * Message last passed to showError, null while no error is shown; the watcher reads it to skip
     * needless clearing.
     */
    private String errorText = null;

    public SurveyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds a rectangle filled with the surface color, with a 2 dp stroke in the given color and
     * 2 dp corners.
     */
    private Drawable createBorder(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.surface_1));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke((int) DensityUtils.dpToPixels(2.0F, getContext()), color);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPixels(2.0F, getContext()));
        return gradientDrawable;
    }

    private void init() {
        View.inflate(getContext(), R.layout.survey_edit_text_view, this);
        editText = findViewById(R.id.edit_text);
        inputLayout = findViewById(R.id.ll_input);
        // Both levels take drawable state from their children, so states of the EditText such as
        // focus reach the frame and this view.
        inputLayout.setAddStatesFromChildren(true);
        this.setAddStatesFromChildren(true);
        errorView = findViewById(R.id.tv_error);
        errorView.setTextColor(errorColor);
        inputLayout.setBackgroundResource(R.drawable.survey_edit_text_bkg);
        // Registered first, so it runs before watchers added later by users of this view.
        addTextWatcher(new ErrorClearingWatcher());
    }

    /**
     * Графический затирщик ошибок ввода
     */
    private class ErrorClearingWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text leaves the error in place.
            if (!TextUtils.isEmpty(s) && errorText != null) {
                showError(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void showError(String errorText) {
        this.errorText = errorText;
        if (errorText == null) {
            errorView.setVisibility(GONE);
            inputLayout.setBackgroundResource(R.drawable.survey_edit_text_bkg);
        } else {
            errorView.setVisibility(VISIBLE);
            errorView.setText(this.errorText);

            Drawable errorDrawable = createBorder(errorColor);
            // Replaces the normal background with the error border; showError(null) restores the
            // resource background.
            inputLayout.setBackgroundDrawable(errorDrawable);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }
    public void setInputText(String text) {
        editText.setText(text);
    }
}
