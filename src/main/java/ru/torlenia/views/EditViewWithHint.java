/*
 * Pairs a numeric input with a tappable unit label. setItems supplies a list of LabUnit entries
 * and a target model, shows the first unit's name, and when there are at least two units routes
 * taps on the label and its select icon to a HintCycleClickListener. getValue reads the typed
 * number and, when a model is set, passes it with the model to convert on the LabUnit at
 * selectedIndex. Input type and IME options come from XML attributes.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.ViewStyleables;
import ru.torlenia.models.LabUnit;

public class EditViewWithHint extends RelativeLayout {

    private EditText inputView;
    private TextView hintView;
    private View selectHintView;

    private LabUnit model;
    /**
     * Index into items of the unit currently shown; setItems resets it to 0.
     */
    int selectedIndex;

    View.OnClickListener selectClickListener;

    List items;

    /**
     * One listener instance serves both the hint and its select icon, and triggerHintClick invokes
     * it directly with hintView as the source.
     */
    private View.OnClickListener hintClickHandler = new HintCycleClickListener(this);

    public EditViewWithHint(Context context) {
        this(context, null);
    }

    public EditViewWithHint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditViewWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_edit_with_hint, this);

        inputView = (EditText) findViewById(R.id.edit_input);
        hintView = (TextView) findViewById(R.id.edit_hint);
        selectHintView = findViewById(R.id.edit_select_hint);

        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.EDIT_VIEW_WITH_HINT);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // input type
                    inputView.setInputType(a.getInt(attr, 0));
                    break;
                case 1: // IME options
                    inputView.setImeOptions(a.getInt(attr, 0));
                    break;
                default:
                    Log.d("TAG", "Unknown attribute for " + getClass().toString() + ": " + attr);
                    break;
            }
        }

        a.recycle();
    }

    public final float getValue() {
        if (model == null) {
            return getNumericValue();
        }

        // getNumericValue throws NumberFormatException on empty or non-numeric input, so check
        // isInputEmpty first.
        return ((LabUnit) items.get(selectedIndex)).convert(getNumericValue(), model);
    }

    public final void setSelectClickListener(View.OnClickListener l) {
        selectClickListener = l;
    }

    public final void setEditorActionListener(TextView.OnEditorActionListener l) {
        inputView.setOnEditorActionListener(l);
    }

    public final void setText(String text) {
        inputView.setText(text);
    }

    public final void setItems(List items, LabUnit model) {
        this.items = items;
        this.model = model;

        // With null or empty items the hint is blanked and its click listener removed, but
        // selectHintView keeps its listener and visibility.
        if (items != null && !items.isEmpty()) {
            // Html.fromHtml lets unit names carry HTML markup.
            setHintText(((LabUnit) items.get(0)).getName());
            selectedIndex = 0;

            // The cycling controls are attached only when there are at least two units; a single
            // unit leaves any earlier listeners in place.
            if (items.size() > 1) {
                hintView.setOnClickListener(hintClickHandler);
                selectHintView.setOnClickListener(hintClickHandler);

                selectHintView.setVisibility(VISIBLE);
            }
        } else {
            hintView.setText("");
            hintView.setOnClickListener(null);
        }
    }

    public final float getNumericValue() {
        return Float.parseFloat(inputView.getText().toString());
    }

    public final void setHintText(String text) {
        hintView.setText(Html.fromHtml(text));
    }

    public final boolean isInputEmpty() {
        return inputView.getText().toString().isEmpty();
    }

    public final boolean isZero() {
        // Exact float comparison: 0, 0.0 and -0 all count as zero, but 0.0001 does not.
        return getNumericValue() == 0;
    }

    public final void clearInput() {
        inputView.setText("");
    }

    public final void triggerHintClick() {
        hintClickHandler.onClick(hintView);
    }

    /**
     * Requires setItems to have been given a non-empty list; otherwise the lookup throws.
     */
    public final LabUnit getSelectedModel() {
        return (LabUnit) items.get(selectedIndex);
    }

    public final void reset() {
        clearInput();
        // Re-running setItems with the stored list restores the first unit's name and
        // selectedIndex 0.
        setItems(items, model);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputView.setEnabled(enabled);
        hintView.setEnabled(enabled);
        // Disabling hides the select icon, and enabling shows it only with at least two units, the
        // same rule setItems uses.
        selectHintView.setVisibility(enabled && items != null && items.size() > 1 ?
                VISIBLE :
                GONE);
    }
}
