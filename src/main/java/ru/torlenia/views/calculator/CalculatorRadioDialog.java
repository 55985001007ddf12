/*
 * A deprecated form field that shows a title and a tappable content line; tapping it opens a popup
 * of options, and the chosen text becomes the content. Options come from a styled attribute or
 * setOptions, which stores non-empty entries in a SparseArray keyed by their original array index
 * and builds the popup. Selection is kept as a position in that SparseArray, while listeners and
 * getSelectedKey see the original index. Only the position is saved, and on restore it is applied
 * again through selectPosition, which also notifies any listener.
 */
package ru.torlenia.views.calculator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import calc.state.CalcFieldStateProvider;

import fields.CalcField;

import ru.torlenia.R;
import ru.torlenia.Styleable;
import ru.torlenia.models.calc.CalcFieldState;

@Deprecated
public class CalculatorRadioDialog extends LinearLayout implements CalcField, CalcFieldStateProvider {

    /**
     * Position within the SparseArray of options, not the original option index; -1 means nothing
     * is chosen.
     */
    private int selectedPosition = -1;
    private String title;
    private TextView titleView;
    private TextView contentView;
    private TextView externalTitleView;
    /**
     * Keyed by the option's index in the original array; empty entries are skipped, so keys can
     * have gaps.
     */
    private SparseArray<CharSequence> options;
    private ListPopupWindow optionsPopup;
    private SelectionListener listener;

    public CalculatorRadioDialog(Context context) {
        this(context, null);
    }

    public CalculatorRadioDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CalculatorRadioDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.calculator_radio_dialog, this);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        externalTitleView = findViewById(R.id.tv_external_calc_title);

        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.CalculatorRadioDialog);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 1:
                    setTitle(a.getText(attr).toString());
                    break;

                case 2:
                    // setOptions builds the popup, so without this attribute or a later setOptions
                    // call the content line does nothing when tapped.
                    setOptions(a.getTextArray(attr));
                    break;

                case 0:
                    int marginTop = a.getDimensionPixelOffset(attr, 0);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin);
                    break;

                default:
                    Logger.t("CalculatorRadioDialog").d("Unknown attribute for " + this.getClass().toString() + ": " + attr);
                    break;
            }
        }
        a.recycle();

        contentView.setOnClickListener(this::showOptionsPopup);
    }

    private void setupPopup() {
        optionsPopup = new ListPopupWindow(getContext(), null, R.attr.listPopupWindowStyle, 0);
        optionsPopup.setAnchorView(contentView);
        optionsPopup.setDropDownGravity(Gravity.START | Gravity.TOP);
        optionsPopup.setModal(true);
        optionsPopup.setOnItemClickListener((parent, view, position, id) -> onOptionSelected(parent, view, position, id));
        optionsPopup.setAdapter(new OptionAdapter());
    }

    private void onOptionSelected(AdapterView parent, View view, int position, long id) {
        selectPosition(position);
        optionsPopup.dismiss();
    }

    private void showOptionsPopup(View view) {
        // No popup exists until setOptions has run, so a tap before then is ignored.
        if (optionsPopup == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the popup opens.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Shifts the popup up by the content line's height so it opens over the line.
        optionsPopup.setVerticalOffset(-contentView.getHeight());
        optionsPopup.show();
    }

    @Override
    public void setTopMargin(int topMarginPx) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMarginPx, layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    @Override
    public CalcFieldState getFieldState() {
        return new CalcFieldState(getTitle(), getContentText());
    }

    @Override
    public void setLink(CharSequence text, OnClickListener clickListener) {
        externalTitleView.setVisibility(VISIBLE);
        externalTitleView.setText(text);
        externalTitleView.setOnClickListener(clickListener);
    }

    public void clearSelection() {
        // Resets to the unselected marker and empties the text without notifying the listener.
        selectedPosition = -1;
        contentView.setText("");
    }

    public CalculatorRadioDialog.SelectionListener getListener() {
        return listener;
    }

    @Override
    public boolean isSelected() {
        return selectedPosition != -1;
    }

    public int getOptionCount() {
        return options == null ? 0 : options.size();
    }

    public int getSelectedKey() {
        // Maps the position back to the original array index, e.g. options ["A", "", "C"] keep
        // keys 0 and 2, so position 1 shows "C" and returns 2.
        return selectedPosition != -1 ? options.keyAt(selectedPosition) : -1;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public String getTitle() {
        return title;
    }

    public boolean hasSelection() {
        return isSelected();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state.super"));

            // A saved -1 restores no selection; any other position is reapplied through
            // selectPosition, so the text is restored and the listener fires again.
            selectedPosition = bundle.getInt("state.selected_position");
            if (selectedPosition != -1) selectPosition(selectedPosition);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state.super", super.onSaveInstanceState());
        bundle.putInt("state.selected_position", selectedPosition);
        return bundle;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // The text comes from the position-th stored option, and the listener receives the
        // original index from getSelectedKey.
        contentView.setText(options.valueAt(position));

        if (listener != null) listener.onSelectionChanged(this, getSelectedKey());
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setOptions(CharSequence[] options) {
        // Each call replaces every option and creates a new popup for the new list.
        this.options = new SparseArray<>(options.length);
        for (int i = 0; i < options.length; i++) {
            // Empty entries are left out, so the popup shows only non-empty options while their
            // keys keep the original indices.
            if (options[i].length() != 0) {
                this.options.append(i, options[i]);
            }
        }
        setupPopup();
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    private class OptionAdapter extends BaseAdapter {

        OptionAdapter() {
        }

        @Override public int getCount() {
            return options.size();
        }

        @Override public Object getItem(int i) {
            return options.valueAt(i);
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view only when it is a TextView; otherwise a new row is inflated
            // from the popup item layout.
            TextView view = convertView == null || !(convertView instanceof TextView)
                    ? (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_popup, parent, false)
                    : (TextView) convertView;

            view.setText(options.valueAt(position));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));

            // The chosen row gets a distinct background color; every other row gets the default
            // one.
            if (position == selectedPosition) {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.on_surface_3));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_2));
            }
            return view;
        }
    }

    public interface SelectionListener {
        /**
         * selectedCode is the option's index in the original array, or -1 if none is selected.
         */
        void onSelectionChanged(CalculatorRadioDialog dialog, int selectedCode);
    }
}
