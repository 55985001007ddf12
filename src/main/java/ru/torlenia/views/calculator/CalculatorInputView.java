/*
 * Wraps an EditText, a title, an info line, a link and a unit label into one numeric calculator
 * field that can switch between measure units. Text changes and unit picks both run revalidate,
 * which checks the number against an optional CalcReference and shows or hides the range error.
 * updateNormalValuesHint rewrites the input hint whenever the reference or the unit changes. The
 * popup, its adapter, the listener and the conversions all read the shared units list and
 * selectedIndex, so units must be set with setUnits or setUnitsAndSelect before they mean
 * anything. Saved state is a Bundle holding the text and, when a base unit exists, the selected
 * index.
 */
package ru.torlenia.views.calculator;

import app.core.AppUtils;
import app.core.DimenUtils;
import app.core.FormatUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import calc.state.CalcFieldStateProvider;

import java.util.List;

import fields.CalcField;

import ru.torlenia.R;
import ru.torlenia.Styleable;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.views.DrawableTouchListener;

public class CalculatorInputView extends RelativeLayout implements CalcField, CalcFieldStateProvider {

    private Context context;
    private TextView infoView;
    private TextView linkView;
    private TextView titleView;
    private TextView unitView;
    private EditText inputField;
    private ListPopupWindow unitPopup;
    private UnitChangeListener listener;

    /**
     * Target unit for getConvertedFloat and getConvertedDouble; while it is null, getSelectedUnit
     * returns null and the unit index is neither saved nor restored, even if units is set.
     */
    private MeasureUnit baseUnit;
    private List<MeasureUnit> units;
    /**
     * Index into units of the shown unit; applyUnits, onUnitSelected and onRestoreInstanceState
     * move it, and the adapter uses it to highlight the current row.
     */
    private int selectedIndex = 0;
    private CalcReference calcReference;
    /**
     * Result of the last revalidate; false until some text passes the numeric check.
     */
    private boolean valid;
    private String dialogTitle;
    private String dialogMessage;
    /**
     * Set only from the styled attribute in the constructor; when true, isAccepted reports true
     * whatever valid holds.
     */
    private boolean forceAccepted = false;

    public CalculatorInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CalculatorInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_calculator_input, this);

        inputField = findViewById(R.id.edit_input);
        // Replaces the id the layout gives the EditText with a value from
        // AppUtils.nextRequestCode(), so the field no longer carries the id that every inflated
        // copy of the layout shares.
        inputField.setId(AppUtils.nextRequestCode());
        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
        linkView = findViewById(R.id.tv_link);
        unitView = findViewById(R.id.unit);

        linkView.setOnClickListener(this::onLinkClicked);

        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.CalculatorInputView);
        // getIndexCount covers only the attributes actually set on this view, so unset ones keep
        // the defaults of the inflated layout.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 2:
                    inputField.setInputType(a.getInt(attr, 0));
                    break;

                case 1:
                    // A negative or missing length leaves the existing filters untouched;
                    // otherwise the single LengthFilter replaces every filter the EditText had.
                    int maxLength = a.getInt(attr, -1);
                    if (maxLength >= 0) {
                        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength);
                        inputField.setFilters(new InputFilter[] { filter });
                    }
                    break;

                case 7:
                    // setUnitLabel also clears the click listener, so a label given here is fixed
                    // text with no popup.
                    setUnitLabel(a.getString(attr));
                    break;

                case 6:
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(a.getString(attr));
                    break;

                case 0:
                    int marginTop = a.getDimensionPixelOffset(attr, 0);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin);
                    break;

                // Both the dialog title and message cases call setupInfoIcon, so the icon appears
                // if either is set; the dialog reads both fields only when clicked, so attribute
                // order does not matter.
                case 5:
                    dialogTitle = a.getString(attr);
                    setupInfoIcon();
                    break;

                case 4:
                    dialogMessage = a.getString(attr);
                    setupInfoIcon();
                    break;

                case 3:
                    inputField.setImeOptions(a.getInt(attr, 0));
                    break;

                case 8:
                    forceAccepted = a.getBoolean(attr, forceAccepted);
                    break;

                default:
                    Logger.t("CalculatorInputView").d("Unknown attribute for " + this.getClass().toString() + ": " + attr);
                    break;
            }
        }
        // The TypedArray must be recycled once every index has been read.
        a.recycle();

        // Revalidation runs on every text change, so valid and the error line always follow the
        // current text without callers asking.
        addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                revalidate();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public boolean isInputEmpty() {
        // True only when the field holds no characters at all; a lone space or "." counts as
        // input.
        return !(inputField.getText().toString().length() > 0);
    }

    public boolean isAccepted() {
        return valid || forceAccepted;
    }

    /**
     * Recomputes valid and the error for the current text and selected unit.
     */
    private void revalidate() {
        String s = getInputText();
        // Empty or non-numeric text clears the error and marks the field invalid without
        // consulting the reference, so a half-typed value never shows the range error.
        if (s.length() == 0 || !AppUtils.isNumeric(s)) {
            hideInfo();
            valid = false;
            return;
        }
        // The typed value is checked in the currently selected unit; for example a number valid in
        // one unit may be rejected after switching to another, which is why onUnitSelected
        // revalidates.
        if (calcReference != null && !calcReference.isValuePossible(Float.parseFloat(s), getSelectedUnit())) {
            showPossibleValuesError();
            valid = false;
            return;
        }
        hideInfo();
        valid = true;
    }

    private void hideInfo() {
        // Only hides the line when the reference has possible values, because
        // showPossibleValuesError uses it only then; otherwise the info view keeps whatever state
        // it had.
        if (calcReference != null && calcReference.hasPossibleValues()) {
            infoView.setVisibility(View.GONE);
        }
    }

    public void setCalcReference(CalcReference reference) {
        calcReference = reference;
        updateNormalValuesHint();
    }

    private void onUnitSelected(AdapterView parent, View view, int position, long id) {
        // Picking the already selected row skips all updates and only closes the popup.
        if (selectedIndex != position) {
            MeasureUnit oldUnit = units.get(selectedIndex);
            // selectedIndex is moved before notifyListener, so the listener gets the old unit as
            // previous and the new unit's label.
            selectedIndex = position;
            unitView.setText(units.get(position).getHint());
            notifyListener(oldUnit);
            updateNormalValuesHint();

            // valid and the error are recomputed against the new unit's range.
            revalidate();
        }
        unitPopup.dismiss();
    }

    public void setUnits(List<MeasureUnit> units, MeasureUnit baseUnit) {
        applyUnits(units, 0, baseUnit);
    }

    public void setUnitsAndSelect(List<MeasureUnit> units, MeasureUnit selected, MeasureUnit baseUnit) {
        int index = 0;
        // A null or empty list keeps index 0; a selected unit missing from the list also falls
        // back to 0, e.g. units [a, b] with selected c picks a.
        if (units != null && !units.isEmpty()) {
            index = units.indexOf(selected);
            if (index == -1) index = 0;
        }
        applyUnits(units, index, baseUnit);
    }

    private void applyUnits(List<MeasureUnit> units, int selected, MeasureUnit baseUnit) {
        this.units = units;
        this.baseUnit = baseUnit;

        // With no units the label is hidden and not clickable; selectedIndex is left as it was.
        if (units == null || units.isEmpty()) {
            unitView.setVisibility(GONE);
            unitView.setOnClickListener(null);
        } else {
            this.selectedIndex = selected;
            setUnitHintRes(units.get(selected).getHint());
            // Only a list of two or more gets the dropdown arrow and the popup listener; a single
            // unit is shown as plain text.
            if (units.size() > 1) {
                unitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow_grey, 0);
                unitView.setOnClickListener(unitClickListener);
            } else {
                unitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                unitView.setOnClickListener(null);
            }
        }
        // Runs in every branch so the normal-values hint matches the new selection.
        updateNormalValuesHint();
    }

    public void setListener(UnitChangeListener l) {
        this.listener = l;
    }

    public void moveCursorToEnd() {
        inputField.setSelection(inputField.getText().length());
    }

    public String getUnitText() {
        return unitView.getText().toString();
    }

    public void setUnitLabel(String text) {
        setUnitText(text);
        unitView.setOnClickListener(null);
    }

    /**
     * Устанавливает значение inputField в стринге.
     */
    public void setInputText(String text) {
        inputField.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    @Override
    public void setTopMargin(int topMarginPx) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMarginPx, layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    @Override
    public CalcFieldState getFieldState() {
        String text = getInputText();
        // An empty field is reported as "-"; otherwise text and unit label are joined by a space,
        // e.g. "12" with label "cm" gives "12 cm".
        return new CalcFieldState(getTitleText().toString(), TextUtils.isEmpty(text)
                ? "-"
                : text + " " + getUnitText());

    }

    public MeasureUnit getSelectedUnit() {
        // Returns null whenever baseUnit is null, even if a units list is set.
        return baseUnit == null ? null : units.get(selectedIndex);
    }

    @Deprecated
    public float getInputAsFloat() {
        // Empty text and a lone "." both read as 0; any other non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        String text = !TextUtils.isEmpty(getInputText()) && !getInputText().equals(".")
                ? getInputText()
                : "0";
        return Float.parseFloat(text);
    }

    public double getInputAsDouble() {
        // Unlike the float variant, any text Double.parseDouble rejects yields 0 instead of an
        // exception.
        String text = TextUtils.isEmpty(getInputText()) ? "0" : getInputText();
        double corrected;
        try {
            corrected = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            corrected = 0;
        }
        return corrected;
    }

    public int getInputAsInt() {
        String text = TextUtils.isEmpty(getInputText()) ? "0" : getInputText();
        // Empty text reads as 0; decimals or other non-integer text make Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(text);
    }

    private void setUnitText(String text) {
        unitView.setText(text);
        unitView.setVisibility(View.VISIBLE);
    }

    private void setUnitHintRes(@StringRes int hintRes) {
        unitView.setText(hintRes);
        unitView.setVisibility(View.VISIBLE);
    }

    public float getConvertedFloat() {
        // With no base unit the raw input is returned unconverted; otherwise the value typed in
        // the selected unit is expressed in baseUnit.
        if (baseUnit == null) return getInputAsFloat();
        MeasureUnit selected = units.get(selectedIndex);
        return selected.getValueInAnotherUnit(getInputAsFloat(), baseUnit);
    }

    public double getConvertedDouble() {
        if (baseUnit == null) return getInputAsDouble();
        MeasureUnit selected = units.get(selectedIndex);
        // The conversion is done on the float reading and only then widened, so it carries float
        // precision.
        return FormatUtils.toDouble(selected.getValueInAnotherUnit(getInputAsFloat(), baseUnit));
    }

    public String getInputText() {
        return inputField.getText().toString();
    }

    public float getInputFloat() {
        // No empty-text fallback here: an empty or non-numeric field makes Float.valueOf throw
        // NumberFormatException.
        return Float.valueOf(getInputText());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputField.setEnabled(enabled);
        unitView.setEnabled(enabled);
    }

    public CharSequence getTitleText(){
        return titleView.getText();
    }

    @Override
    public void setLink(CharSequence text, View.OnClickListener clickListener) {
        linkView.setText(text);
        linkView.setVisibility(VISIBLE);
        linkView.setOnClickListener(clickListener);
    }

    public void setInputFilter(InputFilter filter) {
        inputField.setFilters(new InputFilter[] { filter });
    }

    public void addTextWatcher(TextWatcher watcher) {
        inputField.addTextChangedListener(watcher);
    }

    public void clearInput() {
        inputField.setText("");
    }

    private void showPossibleValuesError() {
        if (calcReference != null && calcReference.hasPossibleValues()) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(getContext().getString(R.string.calculator_input_view_error_message) + " " + calcReference.getPossibleValues(getSelectedUnit()));
        }
    }

    private void updateNormalValuesHint() {
        if (calcReference != null && calcReference.hasNormalValues()) {
            inputField.setHint(getContext().getString(R.string.calculator_input_view_hint_norm)
                    + " " + calcReference.getNormalValues(getSelectedUnit(), getContext()));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state.super", super.onSaveInstanceState());
        bundle.putString("state.text", this.getInputText());
        // The unit index is stored only when a base unit exists, matching the check on restore.
        if (baseUnit != null) bundle.putInt("state.selected_unit", selectedIndex);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state.super"));
            // Setting the text fires the watcher against the unit selected before the saved index
            // below is applied; revalidate then rechecks it with the saved unit.
            setInputText(bundle.getString("state.text"));

            // Restoring the unit needs units and baseUnit already set before the framework
            // restores state; without a base unit the saved index is ignored.
            if (baseUnit != null) {
                selectedIndex = bundle.getInt("state.selected_unit");
                // The popup listener is reattached here even if applyUnits had left the label
                // without one.
                unitView.setOnClickListener(unitClickListener);
                setUnitHintRes(units.get(selectedIndex).getHint());
                // The listener gets the restored unit both as previous and, through its label, as
                // the new unit.
                notifyListener(units.get(selectedIndex));
                updateNormalValuesHint();

                revalidate();
            }
        }
    }

    private void setupInfoIcon() {
        // Puts the info icon at the end of the title; the touch listener below reacts only to
        // touches on that drawable and opens the dialog.
        ViewUtils.setEndDrawable(context, titleView, R.drawable.ic_info_small_green);
        titleView.setOnTouchListener(new DrawableTouchListener.RightDrawableTouchListener(titleView) {
            @Override
            public boolean onDrawableClick() {
                showInfoDialog();
                return true;
            }
        });
    }

    private void onLinkClicked(View view){
        Toast.makeText(getContext(),"Link open", Toast.LENGTH_SHORT).show();
    }

    private void showInfoDialog() {
        new AlertDialog.Builder(getContext(), R.style.DialogStyle).setTitle(dialogTitle).setMessage(dialogMessage)
                .setPositiveButton(R.string.common_close, null).show();
    }

    private View.OnClickListener unitClickListener = this::focusAndShowPopup;

    private void focusAndShowPopup(View v) {
        // Takes focus to the unit label before the popup opens.
        v.requestFocus();
        showUnitPopup();
    }

    private void showUnitPopup() {
        // The popup is created on first use and kept; its adapter reads the current units list on
        // every call.
        if (unitPopup == null) createUnitPopup();

        int marginLeft = DimenUtils.dpToPx(getContext(), 32.0f);
        // Shifts the popup 32dp upward relative to the unit label it is anchored to.
        unitPopup.setVerticalOffset(-(marginLeft));
        unitPopup.show();
    }

    private void createUnitPopup() {
        unitPopup = new ListPopupWindow(getContext());
        unitPopup.setAdapter(new UnitAdapter());
        unitPopup.setAnchorView(unitView);
        unitPopup.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        unitPopup.setDropDownGravity(Gravity.START | Gravity.TOP);
        unitPopup.setModal(true);
        unitPopup.setOnItemClickListener((parent, view, position, id) -> onUnitSelected(parent, view, position, id));
    }

    private void notifyListener(MeasureUnit previous) {
        if (listener != null) {
            // The new label is the resolved string of the selected unit's hint resource.
            listener.onUnitChanged(this, previous, getContext().getString(units.get(selectedIndex).getHint()));
        }
    }

    private class UnitAdapter extends BaseAdapter {

        @Override public int getCount() {
            return units.size();
        }

        @Override public Object getItem(int i) {
            return units.get(i);
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing the recycled view, tinting the
            // selected row differently from the rest.
            TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            itemView.setText(units.get(position).getHint());
            itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));

            if (position == selectedIndex) {
                itemView.setBackgroundResource(R.color.on_surface_3);
            } else {
                itemView.setBackgroundResource(R.drawable.ripple_standard);
            }
            return itemView;
        }
    }

    public interface UnitChangeListener {

        /**
         * Called with this view, the unit that was selected before the change and the new unit's
         * display label.
         */
        void onUnitChanged(CalculatorInputView calculatorInputView, MeasureUnit previous, String newLabel);
    }
}
