/*
 * Hosts a calculator screen: it inflates a shared layout with an input area, result text,
 * description, warning, partner block and action buttons, and asks the subclass for a footer view
 * that holds the inputs. onCreateView walks that footer to collect controls and chains a shared
 * listener onto each one, so every change ends in updateResult. updateResult shows the result
 * views when every effectively visible control is filled, and otherwise calls hideResult. Reset,
 * share, save to CalculationStorage, and returning a value to a calling activity hang off the
 * buttons. Picker fields can launch another calculator for a result, routed back by request code,
 * and the method spinner's choice is kept per calculator in shared preferences.
 */
package calculators;

import app.core.AnalyticsHelper;
import app.core.LinkOpener;
import app.core.FormatUtils;
import app.core.ViewUtils;
import app.database.CalculationStorage;
import app.database.CalculatorRepository;
import app.ui.dialogs.SaveCalculationDialog;
import calc.state.CalcFieldStateProvider;
import hirondelle.date4j.DateTime;
import fields.CalcField;
import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.views.ViewTreeWalker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.calc.SavedCalculationItem;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;
import ru.torlenia.views.calculator.CalculatorSeekBar;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Subclasses supply the inputs through createFooterView and may override the hooks
 * onResultShowing, onFooterViewAdded and getExtraFieldStates. The FeatureFlagProvider contract is
 * answered by isEnabled, which returns false here.
 */
public abstract class BaseCalculatorFragment extends Fragment implements FeatureFlagProvider {

    protected final String numberFormat = "%.2f";
    /**
     * Registered on every collected CheckBoxGroup in place of its own listener. It first calls the
     * group's original listener, looked up by the group's view id in checkBoxGroupListeners, and
     * then recalculates.
     */
    private final CheckBoxGroup.OnItemCheckedListener checkBoxGroupListener = new CheckBoxGroup.OnItemCheckedListener() {
        @Override
        public void onItemChecked(CheckBoxGroup parent, int position, boolean isChecked) {
            CheckBoxGroup.OnItemCheckedListener groupListener = checkBoxGroupListeners.get(parent.getId());
            if (groupListener != null) {
                groupListener.onItemChecked(parent, position, isChecked);
            }
            // onCheckChanged ignores both arguments, so passing null here is harmless.
            onCheckChanged(null, isChecked);
        }
    };
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = this::onCheckChanged;
    /**
     * Works like the checkbox group wrapper: it forwards to the dialog's saved original listener,
     * then recalculates. Passing true has no effect because the flag is ignored.
     */
    private final CalculatorRadioDialog.SelectionListener radioDialogListener = new CalculatorRadioDialog.SelectionListener() {
        @Override
        public void onSelectionChanged(CalculatorRadioDialog source, int position) {
            CalculatorRadioDialog.SelectionListener listener = radioDialogListeners.get(source.getId());
            if (listener != null) {
                listener.onSelectionChanged(source, position);
            }
            onCheckChanged(null, true);
        }
    };
    /**
     * Also installed directly on the unit spinner in setupUnitSpinner. That spinner has no saved
     * entry, so only the recalculation runs for it.
     */
    private final CalculatorSpinner.SelectionListener spinnerListener = new CalculatorSpinner.SelectionListener() {
        @Override
        public void onSelected(CalculatorSpinner spinner, int position) {
            CalculatorSpinner.SelectionListener listener = spinnerListeners.get(spinner.getId());
            if (listener != null) {
                listener.onSelected(spinner, position);
            }
            onCheckChanged(null, true);
        }
    };
    /**
     * Recalculates on every text change, not only once editing ends. Each keystroke therefore
     * re-runs the validity check and the result display.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onControlClick(null);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };
    private final CalculatorInputView.UnitChangeListener inputViewListener = this::onInputChanged;
    private final View.OnClickListener clickListener = this::onControlClick;
    private final CalculatorSeekBar.ProgressListener seekBarListener = this::onSeekChanged;
    /**
     * When true, updateResult scrolls the form to the bottom before it shows a result.
     */
    private boolean scrollOnShow = false;
    private boolean calculateButtonVisible = false;
    private boolean descriptionVisible = true;
    /**
     * Keyed by view id and filled in registerListeners with the listeners the controls had before
     * the shared wrappers replaced them.
     */
    private SparseArray<CheckBoxGroup.OnItemCheckedListener> checkBoxGroupListeners;
    private SparseArray<CalculatorRadioDialog.SelectionListener> radioDialogListeners;
    private SparseArray<CalculatorSpinner.SelectionListener> spinnerListeners;
    /**
     * Maps each picker request code to the callback that receives the value sent back by that
     * picker calculator.
     */
    private SparseArray<ResultCallback> resultCallbacks = new SparseArray<>();
    private CharSequence resetMessage;
    private boolean confirmReset = false;
    private CharSequence subtitle;
    private CalculatorSpinner methodSpinner, unitSpinner;
    private MeasureUnit[] units;
    /**
     * Value handed back by the calculate button. When it is null, finishWithResult falls back to
     * the displayed result text.
     */
    private Object resultValue;
    private boolean dataSaveable = false;

    protected NestedScrollView scrollView;
    protected View resultLayout;
    protected ViewGroup partnerContainer;
    protected TextView resultView;
    protected TextView resultDescView;
    protected ViewGroup calcContainer;
    protected ViewGroup footerContainer;
    protected View resetButton;
    protected View calculateButton;
    protected View shareButton;
    protected View noResultView;
    protected CalculatorData calculatorData;
    protected View saveButton;
    protected List<CheckBoxGroup> checkBoxGroups;
    protected List<CheckBox> checkBoxes;
    protected List<CalculatorRadioDialog> radioDialogs;
    protected List<CalculatorSpinner> spinners;
    protected List<CalculatorInputView> inputViews;
    protected List<CalculatorSeekBar> seekBars;
    private boolean analyticsSent;
    private TextView warningView;

    /**
     * Must run after collectControls has filled the control lists. Groups, radio dialogs and
     * spinners keep their previous listener, which the shared wrapper calls first. Checkboxes are
     * wired through click events, so calling setChecked from code does not trigger a
     * recalculation.
     */
    private void registerListeners() {
        checkBoxGroupListeners = new SparseArray<>();
        for (CheckBoxGroup checkBoxGroup : checkBoxGroups) {
            checkBoxGroupListeners.put(checkBoxGroup.getId(), checkBoxGroup.getOnItemCheckedListener());
            checkBoxGroup.setOnItemCheckedListener(checkBoxGroupListener);
        }
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnClickListener(clickListener);
        }
        radioDialogListeners = new SparseArray<>();
        spinnerListeners = new SparseArray<>();
        for (CalculatorRadioDialog radioGroup : radioDialogs) {
            radioDialogListeners.put(radioGroup.getId(), radioGroup.getListener());
            radioGroup.setListener(radioDialogListener);
        }
        for (CalculatorSpinner spinner : spinners) {
            spinnerListeners.put(spinner.getId(), spinner.getSelectionListener());
            spinner.setSelectionListener(spinnerListener);
        }
        for (CalculatorInputView editText : inputViews) {
            editText.addTextWatcher(textWatcher);
            editText.setListener(inputViewListener);
        }
        for (CalculatorSeekBar seekBar : seekBars) {
            seekBar.setProgressListener(seekBarListener);
        }
    }

    /**
     * Walks depth-first through the tree. A view that matches a control type is recorded and not
     * descended into, so the checkboxes inside a CheckBoxGroup are not also collected one by one.
     * The type tests run in a fixed order, so a CheckBoxGroup is classified before the CheckBox
     * and ViewGroup cases. A null view matches no branch and adds nothing.
     */
    private void collectControls(View v) {
        if (v instanceof CheckBoxGroup) {
            checkBoxGroups.add((CheckBoxGroup) v);
        } else if (v instanceof CheckBox) {
            checkBoxes.add((CheckBox) v);
        } else if (v instanceof CalculatorRadioDialog) {
            radioDialogs.add((CalculatorRadioDialog) v);
        } else if (v instanceof CalculatorSpinner) {
            spinners.add((CalculatorSpinner) v);
        } else if (v instanceof CalculatorInputView) {
            inputViews.add((CalculatorInputView) v);
        } else if (v instanceof CalculatorSeekBar) {
            seekBars.add((CalculatorSeekBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                collectControls(((ViewGroup)v).getChildAt(i));
            }
        }
    }

    /**
     * Reads the saved method index, stored under the calculator id as a string, or -1 when none
     * was saved.
     */
    private int getLastUsedMethod() {
        int calcId = ((CalculatorActivity) getActivity()).getCalculatorData().id;
        return getContext().getSharedPreferences("calc_last_used_methods", 0).getInt(String.valueOf(calcId), -1);
    }

    /**
     * Requires units and resultView to be set, so it can only run inside onCreateView. Option i is
     * the label of units[i], which lets convertToUnit use the selected key as an index into units.
     * The first unit is selected by default.
     */
    private void setupUnitSpinner() {
        unitSpinner = resultLayout.findViewById(R.id.cs_result_unit);
        CharSequence[] options = new CharSequence[units.length];
        CharSequence longestItem = "";
        for (int i = 0; i < units.length; i++) {
            options[i] = getString(units[i].getHint());
            if (options[i].length() > longestItem.length()) {
                longestItem = options[i];
            }
        }
        unitSpinner.setOptions(options);
        unitSpinner.selectPosition(0);
        unitSpinner.setTitleVisible(false);
        unitSpinner.setSelectionListener(spinnerListener);
        // The hint is the longest option label plus a space, so the hint text is at least as long
        // as any option.
        unitSpinner.setHint(longestItem + " ");
        resultView.setHint("");
    }

    /**
     * Starts CalculatorActivity for the given calculator with the for_result flag and the request
     * code. The reply arrives in onActivityResult.
     */
    private void openCalculatorForResult(int calculatorId, int requestCode, View view) {
        Intent intent = new Intent(getContext(), CalculatorActivity.class);
        intent.putExtra("extra:id", calculatorId);
        intent.putExtra("for_result", true);
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.CALCULATOR.name());
        startActivityForResult(intent, requestCode);
    }

    /**
     * May return null, in which case no controls are collected. A non-null view is added to
     * calcContainer and scanned for inputs.
     */
    protected abstract View createFooterView(LayoutInflater inflater, ViewGroup container);

    protected void setConfirmReset(boolean isConfirm) {
        this.confirmReset = isConfirm;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    protected void setResetMessage(CharSequence resetMessage) {
        this.resetMessage = resetMessage;
    }

    /**
     * Turns newlines into <br> before HTML parsing, because HTML rendering would otherwise
     * collapse them into spaces.
     */
    protected void setHtmlText(TextView textView, String text) {
        textView.setText(ViewUtils.fromHtml(text.replace("\n", "<br>")));
    }

    protected void setResultHint(int hintResourceId) {
        resultView.setHint(hintResourceId);
    }

    protected void setResultHint(String hint) {
        resultView.setHint(hint);
    }

    protected final String[] getStringArray(int arrayResourceId) {
        return getResources().getStringArray(arrayResourceId);
    }

    /**
     * Both this and loadStringArray simply delegate to getStringArray.
     */
    protected final String[] getStringArray2(int arrayResourceId) {
        return getStringArray(arrayResourceId);
    }

    protected final String[] loadStringArray(int arrayResourceId) {
        return getStringArray(arrayResourceId);
    }

    protected void setResultLayoutVisible(boolean visible) {
        resultLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setDescriptionHint(int hintResourceId) {
        resultDescView.setHint(hintResourceId);
    }

    protected void setDescriptionHint(String hint) {
        resultDescView.setHint(hint);
    }

    public boolean isSaveEnabled() {
        return true;
    }

    /**
     * The host asks this first on back; true means the fragment handled it.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public boolean needsExitConfirmation() {
        return false;
    }

    public CharSequence getExitMessage() {
        return null;
    }

    protected void setResultHtml(String html) {
        setHtmlText(resultView, html);
    }

    public boolean isDataSaveable() {
        return dataSaveable;
    }

    protected void setResultColor(int colorResourceId) {
        resultView.setTextColor(ContextCompat.getColor(getActivity(), colorResourceId));
    }

    protected void setDescriptionColor(int color) {
        resultDescView.setTextColor(color);
    }

    /**
     * Inflates against footerContainer so its layout parameters apply, then attaches the view and
     * calls the onFooterViewAdded hook. This needs onCreateView to have run already.
     */
    protected void addFooterLayout(int layoutId) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, footerContainer, false);
        footerContainer.addView(view);
        onFooterViewAdded(view);
    }

    protected void onFooterViewAdded(View view) {
    }

    /**
     * The unit spinner is only built inside onCreateView, so this must be called before the view
     * is created to have any effect.
     */
    protected void setUnits(MeasureUnit[] units) {
        this.units = units.clone();
    }

    public boolean isCalculateButtonVisible() {
        return calculateButtonVisible;
    }

    /**
     * Set this before onCreateView so the last used method can be restored. The spinner is also
     * skipped when inputs are cleared.
     */
    protected void setMethodSpinner(CalculatorSpinner spinner) {
        methodSpinner = spinner;
    }

    /**
     * Without a unit spinner the value comes back unchanged. Otherwise the selected key picks the
     * target unit; for example, key 1 converts from the given unit into units[1].
     */
    protected float convertToUnit(float value, MeasureUnit from) {
        if (unitSpinner == null) {
            return value;
        }
        return MeasureUnit.convert(value, from, units[unitSpinner.getSelectedKey()]);
    }

    /**
     * Request codes are 100 plus the number of pickers already registered. The first picker gets
     * 100 and the third gets 102, so codes stay unique as long as callbacks are only ever added.
     * The link text is the picker calculator's name from CalculatorRepository.
     */
    protected void addPickerButton(CalcField field, int pickerId, ResultCallback callback) {
        // Request codes for picker calculators start at 100
        int requestCode = 100 + resultCallbacks.size();
        resultCallbacks.append(requestCode, callback);
        field.setLink(CalculatorRepository.getInstance(getContext()).getCalculator(pickerId).name,
                view -> openCalculatorForResult(pickerId, requestCode, view));
    }

    /**
     * count is passed twice: once to choose the plural form and once as the format argument.
     * Storing it as an Integer makes finishWithResult return it as an int extra.
     */
    protected void setResultQuantity(int count, int countPluralId) {
        resultView.setText(getResources().getQuantityString(countPluralId, count, count));
        resultValue = count;
    }

    protected int getSpinnerSum() {
        // A one-element array holds the total because the lambda can only capture effectively
        // final locals.
        final int[] sum = new int[] { 0 };
        // The walk covers every spinner under calcContainer, not only the collected list, and adds
        // each one's score or zero.
        ViewTreeWalker.create(view -> addSpinnerValue(sum, view)).walk(calcContainer);
        return sum[0];
    }

    private static void addSpinnerValue(int[] sum, View view) {
        if (view instanceof CalculatorSpinner) {
            sum[0] += ((CalculatorSpinner)view).getScoreOrZero();
        }
    }

    /**
     * values must have at least getCount() entries, indexed like the group's items. For example,
     * with items 0 and 2 checked and values {1.5, 2, 3}, the result is 4.5.
     */
    protected final double sumCheckedWeights(CheckBoxGroup checkboxes, double[] values) {
        double result = 0;
        for (int i = 0; i < checkboxes.getCount(); i++) {
            if (checkboxes.isItemChecked(i)) {
                result += values[i];
            }
        }
        return result;
    }

    protected final int sumCheckedInts(CheckBoxGroup checkboxes, int[] values) {
        int result = 0;
        for (int i = 0; i < checkboxes.getCount(); i++) {
            if (checkboxes.isItemChecked(i)) {
                result += values[i];
            }
        }
        return result;
    }

    /**
     * Only controls that are effectively visible are checked, so hidden fields never block a
     * result. Checkboxes and checkbox groups are never required. A seek bar that is not editable
     * counts as unfilled.
     */
    protected boolean areInputsValid() {
        for (CalculatorRadioDialog radioDialog : radioDialogs) {
            if (isEffectivelyVisible(radioDialog) && !radioDialog.isSelected()) {
                return false;
            }
        }
        for (CalculatorSpinner spinner : spinners) {
            if (isEffectivelyVisible(spinner) && !spinner.isFilled()) {
                return false;
            }
        }
        for (CalculatorInputView calculatorInputView : inputViews) {
            if (isEffectivelyVisible(calculatorInputView) && !calculatorInputView.isAccepted()) {
                return false;
            }
        }
        for (CalculatorSeekBar calculatorSeekBar : seekBars) {
            if (isEffectivelyVisible(calculatorSeekBar) && !calculatorSeekBar.isEditable()) {
                return false;
            }
        }
        return true;
    }

    protected void setDescriptionText(int resource) {
        setHtmlText(resultDescView, getString(resource));
    }

    protected void setDescriptionText(CharSequence text) {
        resultDescView.setText(text);
    }

    protected void setDescriptionHtml(String html) {
        setHtmlText(resultDescView, html);
    }

    public void setCalculateButtonVisible(boolean calculateButtonVisible) {
        this.calculateButtonVisible = calculateButtonVisible;
    }

    protected void setDescriptionVisible(boolean descriptionVisible) {
        resultDescView.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);
        this.descriptionVisible = descriptionVisible;
    }

    protected void onResultShowing() { }

    public void setCalculationVisible(boolean visible) {
        TextView tvCalculation = calcContainer.findViewById(R.id.tv_calculation);
        if (tvCalculation != null) {
            ViewUtils.setVisible(tvCalculation, visible);
        }
    }

    /**
     * Climbs the parent chain and requires every view on the way to be VISIBLE until it reaches a
     * parent whose id matches the scroll view. A view that is detached, or that lies outside the
     * scroll view, ends at a null parent and returns false. The scroll view's own visibility is
     * not checked.
     */
    protected final boolean isEffectivelyVisible(View view) {
        while (true) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            ViewParent parent = view.getParent();
            if (parent == null) {
                return false;
            }
            View parentView = (View) parent;
            if (parentView.getId() == scrollView.getId()) {
                return true;
            }
            view = parentView;
        }
    }

    /**
     * Uses warningView, which onCreateView looks up, so this only works once the view exists.
     */
    protected void setWarning(int warningResource) {
        warningView.setText(warningResource);
        warningView.setVisibility(View.VISIBLE);
    }

    /**
     * The warning text, the logo click and the title are each optional: a null warning id, url or
     * title leaves that part unchanged. The logo and the background colour are always applied.
     */
    protected void showPartner(
            Integer warningResId, int logoResId,
            int backgroundColorResId, String title, String url) {
        if (warningResId != null) {
            TextView textView = partnerContainer.findViewById(R.id.tv_partner_text);
            textView.setText(warningResId);
            textView.setVisibility(View.VISIBLE);
        }
        ImageView logoImageView = partnerContainer.findViewById(R.id.iv_partner_logo);
        logoImageView.setImageResource(logoResId);
        if (url != null) { partnerContainer.findViewById(R.id.iv_partner_logo)
                .setOnClickListener(view -> openLink(url, view)); }
        if (title != null) {
            TextView textView = partnerContainer.findViewById(R.id.tv_partner_attention_text);
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }
        partnerContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), backgroundColorResId));
        partnerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for every control change. onResultShowing runs before the result views become
     * visible, so subclasses can fill in the text and description first. The analytics event is
     * logged once, and is logged again only after a reset clears analyticsSent.
     */
    protected final void updateResult() {
        if (areInputsValid()) {
            if (scrollOnShow) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
            onResultShowing();
            resultView.setVisibility(View.VISIBLE);
            // The description appears only when it is enabled and has text. Otherwise a visible
            // description is hidden, so stale or empty text is never shown.
            if (descriptionVisible && resultDescView.getText().length() > 0) {
                resultDescView.setVisibility(View.VISIBLE);
            } else if (resultDescView.getVisibility() == View.VISIBLE) {
                resultDescView.setVisibility(View.GONE);
            }
            if (calculateButtonVisible) {
                calculateButton.setVisibility(View.VISIBLE);
            }
            shareButton.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            if (!analyticsSent) {
                AnalyticsHelper.getInstance().logCalculatorGetResults(calculatorData.id, calculatorData.name);
                analyticsSent = true;
            }
            if (unitSpinner != null) {
                unitSpinner.setVisibility(View.VISIBLE);
            }
            if (isSaveEnabled()) saveButton.setVisibility(View.VISIBLE);
        } else {
            hideResult();
        }
    }

    /**
     * Extra states are appended after the states collected from the view tree when a calculation
     * is saved.
     */
    protected List<CalcFieldState> getExtraFieldStates() {
        return Collections.emptyList();
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        updateResult();
    }

    private void onInputChanged(CalculatorInputView inputView, MeasureUnit measureUnit, String input) {
        updateResult();
    }

    private void onControlClick(View view) {
        updateResult();
    }

    /**
     * A null value falls back to the result text. Integer, Float and Double keep their numeric
     * type in the "data" extra, and any other value is sent as its toString(). The caller's
     * onActivityResult reads the same "data" key.
     */
    protected void finishWithResult(Object value) {
        if (value == null) {
            value = resultView.getText();
        }
        Intent intent = new Intent();
        if (value instanceof Integer) {
            intent.putExtra("data", (int) value);
        } else if (value instanceof Float) {
            intent.putExtra("data", (float) value);
        } else if (value instanceof Double) {
            intent.putExtra("data", (double) value);
        } else {
            intent.putExtra("data", value.toString());
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * The shared text has four lines: app name, calculator name, the result followed by the unit
     * label when a unit spinner exists, and then the description.
     */
    private void shareResult() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareBody = getString(R.string.app_name)
                + '\n' + ((CalculatorActivity) getActivity()).getCalculatorData().name
                + '\n' + resultView.getText()
                + (unitSpinner != null ? " " + unitSpinner.getValueText() : "")
                + '\n' + resultDescView.getText();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, getString(R.string.common_share)));
        AnalyticsHelper.getInstance().logCalculatorShareResult(calculatorData.id, calculatorData.name);
    }

    private void openLink(String url, View view) {
        LinkOpener.openUrl(getActivity(), url);
    }

    /**
     * Smooth-scrolls to a y offset taken from the scroll view's own top position plus one.
     */
    private void scrollToResult() {
        scrollView.smoothScrollTo(0, scrollView.getTop() + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. For an OK result, the callback is found by
        // request code and receives whatever type the picker put under "data".
        if (resultCode == Activity.RESULT_OK) {
            ResultCallback callback = resultCallbacks.get(requestCode);
            if (callback != null) {
                callback.onResult(data.getExtras().get("data"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onSeekChanged(CalculatorSeekBar seekBar, int value) {
        updateResult();
    }

    /**
     * Asks for confirmation only when a subclass has turned it on through setConfirmReset.
     */
    private void onResetClick(View view) {
        if (confirmReset) {
            showResetConfirm();
        } else {
            resetCalculator();
        }
    }

    private void onCalculateClick(View view) {
        finishWithResult(resultValue);
    }

    /**
     * The first time this runs without a custom message, the default message is stored into
     * resetMessage and reused afterwards.
     */
    private void showResetConfirm() {
        if (resetMessage == null) {
            resetMessage = getString(R.string.calculator_fragment_dialog_confirm_reset_default_msg);
        }
        new AlertDialog.Builder(getContext(), R.style.DialogStyle).setMessage(resetMessage)
                .setNegativeButton(R.string.common_cancel, BaseCalculatorFragment::dismissDialog)
                .setPositiveButton(R.string.common_yes_uppercase, this::onResetConfirmed)
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int ignore) {
        dialog.dismiss();
    }

    private void onShareClick(View view) {
        shareResult();
    }

    private void onResetConfirmed(DialogInterface dialog, int which) {
        resetCalculator();
    }

    /**
     * Clearing the inputs can fire listeners, such as the text watcher, that call updateResult.
     * hideResult runs afterwards so the result ends up hidden anyway. Resetting analyticsSent lets
     * the next result be logged again.
     */
    private void resetCalculator() {
        scheduleScrollToResult();
        clearInputs();
        hideResult();
        analyticsSent = false;
    }

    protected void setResultValue(Object resultValue) {
        this.resultValue = resultValue;
    }

    private void onSaveClick(View view) {
        // The same timestamp is shown in the dialog and stored with the saved item.
        final DateTime now = DateTime.now(TimeZone.getDefault());
        SaveCalculationDialog dialog = SaveCalculationDialog.newInstance(now);
        dialog.setListener((di, name, comment) -> onSaveConfirmed(now, di, name, comment));
        dialog.show(getFragmentManager(), "save_calc");
    }

    /**
     * On success the options menu is rebuilt and a confirmation snackbar appears. A JSONException
     * while building the state shows an error snackbar, and nothing is stored.
     */
    private void onSaveConfirmed(DateTime now, SaveCalculationDialog di, String name, String comment) {
        try {
            persistCalculation(now, name, comment);
            getActivity().supportInvalidateOptionsMenu();
            ViewUtils.displaySnackbar(Snackbar
                    .make(scrollView, ru.torlenia.R.string.calculator_fragment_calculation_saved, Snackbar.LENGTH_LONG));
            AnalyticsHelper.getInstance().logCalculatorSaveResult(calculatorData.id, calculatorData.name);
        } catch (JSONException e) {
            e.printStackTrace();
            ViewUtils.displaySnackbar(Snackbar.make(scrollView,
                    ru.torlenia.R.string.calculator_fragment_calculation_save_error, Snackbar.LENGTH_LONG));
        }
    }

    /**
     * Storage is initialised before it is used. The field states come in tree order from
     * calcContainer, followed by the subclass extras, and each is serialised into the
     * "calc_values" array. The stored result is the displayed text plus the unit label, matching
     * what shareResult sends.
     */
    private void persistCalculation(DateTime now, String name, String comment) throws JSONException {
        CalculationStorage.getInstance().init(getContext());
        JSONArray calcValuesArray = new JSONArray();
        List<CalcFieldState> calcValuesList = new ArrayList<>();
        collectFieldStates(calcContainer, calcValuesList);
        calcValuesList.addAll(getExtraFieldStates());
        for (CalcFieldState state : calcValuesList) {
            JSONObject jsonObject = state.toJson();
            calcValuesArray.put(jsonObject);
        }
        JSONObject jsonState = new JSONObject();
        jsonState.put("calc_values", calcValuesArray);

        SavedCalculationItem item = new SavedCalculationItem();
        item.id = UUID.randomUUID().toString();
        item.calcId = ((CalculatorActivity)getActivity()).getCalculatorData().id;
        item.name = name;
        item.comment = comment;
        item.time = now;
        item.result = resultView.getText().toString();
        if (unitSpinner != null) {
            item.result += " " + unitSpinner.getValueText();
        }
        item.interpretation = resultDescView.getText().toString();
        item.state = jsonState.toString();
        CalculationStorage.getInstance().save(item);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    protected String formatNumber(double number, int precision) {
        return FormatUtils.formatRounded(number, precision);
    }

    /**
     * Posting with a 10 ms delay runs the scroll later on the view's message queue, not during the
     * current call.
     */
    protected void scheduleScrollToResult() {
        scrollView.postDelayed(this::scrollToResult, 10);
    }

    /**
     * Checkboxes are cleared with setChecked, which does not fire their click listeners. Input
     * views are cleared with clearInput, which can trigger the text watcher.
     */
    protected void clearInputs() {
        for (CheckBoxGroup checkBoxGroup : checkBoxGroups) {
            // Detach the listener so that unchecking does not trigger a recalculation
            checkBoxGroup.setOnItemCheckedListener(null);
            checkBoxGroup.setAllChecked(false);
            checkBoxGroup.setOnItemCheckedListener(checkBoxGroupListener);
        }
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
        for (CalculatorSpinner spinner : spinners) {
            // The method and unit spinners are selectors, not inputs, so a reset keeps their
            // selection.
            if ((methodSpinner != null && spinner.getId() == methodSpinner.getId()) ||
                    (unitSpinner != null && spinner.getId() == unitSpinner.getId())) {
                continue;
            }
            spinner.clearSelection();
        }
        for (CalculatorInputView editText : inputViews) {
            editText.clearInput();
        }
        for (CalculatorSeekBar seekBar : seekBars) {
            seekBar.resetProgress();
        }
    }

    /**
     * resultValue is cleared only when the calculate button is shown, which is the only case that
     * returns it.
     */
    protected void hideResult() {
        resultView.setVisibility(View.GONE);
        resultDescView.setVisibility(View.GONE);
        if (calculateButtonVisible) {
            calculateButton.setVisibility(View.GONE);
            resultValue = null;
        }
        shareButton.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
        if (unitSpinner != null) {
            unitSpinner.setVisibility(View.GONE);
        }
        if (isSaveEnabled()) saveButton.setVisibility(View.GONE);
    }

    protected void setContainerPadding(int left, int top, int right, int bottom) {
        calcContainer.setPadding(left, top, right, bottom);
    }

    public void setDataSaveable(boolean dataSaveable) {
        this.dataSaveable = dataSaveable;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The order matters: the layout views are found first, then the footer is created and added,
     * then the unit spinner is set up, then the control lists are made, then the footer is scanned
     * and listeners are registered. Only the footer is scanned, so the unit spinner in the result
     * layout is wired separately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_calculator, container, false);
        scrollView = view.findViewById(R.id.nested_scroll);
        resultLayout = view.findViewById(R.id.result_layout);
        partnerContainer = view.findViewById(R.id.ll_calculator_partner);
        partnerContainer.setVisibility(View.GONE);
        warningView = view.findViewById(R.id.calc_warning);
        resultView = view.findViewById(R.id.result);
        resultView.setVisibility(View.GONE);
        resultDescView = view.findViewById(R.id.result_desc);
        resultDescView.setVisibility(View.GONE);
        calcContainer = view.findViewById(R.id.calc_container);
        footerContainer = view.findViewById(R.id.calc_footer);
        View footerView = createFooterView(inflater, calcContainer);
        if (footerView != null) calcContainer.addView(footerView);
        if (units != null) setupUnitSpinner();
        checkBoxGroups = new ArrayList<>();
        checkBoxes = new ArrayList<>();
        radioDialogs = new ArrayList<>();
        spinners = new ArrayList<>();
        inputViews = new ArrayList<>();
        seekBars = new ArrayList<>();
        collectControls(footerView);
        registerListeners();

        resetButton = view.findViewById(R.id.reset);
        resetButton.setOnClickListener(this::onResetClick);

        calculateButton = view.findViewById(R.id.calculate);
        calculateButton.setOnClickListener(this::onCalculateClick);

        shareButton = view.findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this::onShareClick);
        shareButton.setVisibility(View.GONE);

        noResultView = view.findViewById(R.id.tv_no_result);
        noResultView.setVisibility(View.VISIBLE);

        // When the footer's first child is a CalcField, its top margin is set to zero.
        if (footerView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) footerView;
            if (group.getChildAt(0) instanceof CalcField) {
                ((CalcField) group.getChildAt(0)).setTopMargin(0);
            }
        }
        // The host must be a CalculatorActivity; that cast is also relied on by sharing, saving
        // and the method preferences.
        calculatorData = ((CalculatorActivity) getActivity()).getCalculatorData();

        saveButton = view.findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this::onSaveClick);
        saveButton.setVisibility(View.GONE);

        // A stored index is applied only if it is still within the spinner's option count, so a
        // shorter option list does not break the restore.
        if (methodSpinner != null) {
            int lastUsedMethod = getLastUsedMethod();
            if (lastUsedMethod != -1 && lastUsedMethod < methodSpinner.getOptionCount()) {
                methodSpinner.selectPosition(lastUsedMethod);
            }
        }

        // The fragment instance is kept across configuration changes, so fields such as units,
        // resultCallbacks and resultValue survive them.
        setRetainInstance(true);
        return view;
    }

    /**
     * Saves the method spinner's selected key under the calculator id; getLastUsedMethod reads it
     * on the next launch.
     */
    @Override
    public void onDestroy() {
        if (methodSpinner != null) {
            saveLastUsedMethod();
        }
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Recalculates after a state restore only when the form has plain checkboxes.
        if (savedInstanceState != null && !checkBoxes.isEmpty()) {
            updateResult();
        }
    }

    private void saveLastUsedMethod() {
        int calcId = ((CalculatorActivity) getActivity()).getCalculatorData().id;
        getContext().getSharedPreferences("calc_last_used_methods", 0)
                .edit().putInt(String.valueOf(calcId), methodSpinner.getSelectedKey()).apply();
    }

    /**
     * Uses the same type precedence as collectControls, but records only effectively visible
     * controls. A checkbox group adds one state per item, labelled with the localised checked or
     * unchecked message. Other providers report their own state. Any other ViewGroup is searched
     * recursively.
     */
    private void collectFieldStates(View v, List<CalcFieldState> extra) {
        if (v instanceof CheckBoxGroup && isEffectivelyVisible(v)) {
            CheckBoxGroup checkBoxGroup = (CheckBoxGroup) v;
            for (int i = 0; i < checkBoxGroup.getCount(); i++) {
                CalcFieldState state = new CalcFieldState(
                        checkBoxGroup.getCheckBoxText(i).toString(),
                        checkBoxGroup.isItemChecked(i)
                                ? getString(R.string.calculator_fragment_save_state_cb_true_message)
                                : getString(R.string.calculator_fragment_save_state_cb_false_message));
                extra.add(state);
            }
        } else if (v instanceof CheckBox && isEffectivelyVisible(v)) {
            CheckBox checkBox = (CheckBox) v;
            CalcFieldState state = new CalcFieldState(checkBox.getText().toString(),
                    checkBox.isChecked()
                            ? getString(ru.torlenia.R.string.calculator_fragment_save_state_cb_true_message)
                            : getString(ru.torlenia.R.string.calculator_fragment_save_state_cb_false_message));
            extra.add(state);
        } else if (v instanceof CalcFieldStateProvider && isEffectivelyVisible(v)) {
            CalcFieldStateProvider stateProvider = (CalcFieldStateProvider) v;
            extra.add(stateProvider.getFieldState());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                collectFieldStates(((ViewGroup)v).getChildAt(i), extra);
            }
        }
    }

    /**
     * Receives the "data" extra from a picker calculator: an Integer, Float, Double or String,
     * depending on what that calculator returned.
     */
    protected interface ResultCallback {

        void onResult(Object result);
    }
}
