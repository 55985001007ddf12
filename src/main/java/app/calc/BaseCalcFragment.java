package app.calc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculators.BaseCalculatorFragment;
import ru.torlenia.R;

/**
 * Base of the app.calc calculators, on top of BaseCalculatorFragment: a subclass builds its form in
 * createView (or onCreateContentView) and shows its result from calculate(), which runs whenever
 * isInputValid() holds. By default that is the base's rule, so a visible field that is empty or out
 * of range hides the result and shows the no-result text.
 */
public abstract class BaseCalcFragment extends BaseCalculatorFragment {

    /**
     * The partner caption (the "developed with" text set through setPartnerInfo).
     */
    protected TextView partnerLabel;

    protected abstract void calculate();

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected boolean isInputValid() {
        return super.areInputsValid();
    }

    /**
     * Shows the result again from the current inputs, or hides it when they are not valid.
     */
    protected void recalculate() {
        updateResult();
    }

    protected void resetResult() {
        super.hideResult();
    }

    protected void resetViews() {
        super.clearInputs();
    }

    /**
     * Called with each footer layout added through setFooterLayout.
     */
    protected void bindFooter(View footer) {
    }

    protected void showResult(String text) {
        setResultHtml(text);
    }

    protected void setResultText(String text) {
        showResult(text);
    }

    protected void showDescription(int textRes) {
        setDescriptionText(textRes);
    }

    protected void setResultDescription(int textRes) {
        showDescription(textRes);
    }

    protected void showWarning(int textRes) {
        setWarning(textRes);
    }

    /**
     * The value handed back when the calculator was opened to pick a value for another one.
     */
    protected void setScore(Double score) {
        setResultValue(score);
    }

    /**
     * The result's title, shown in the result line while it has no value.
     */
    protected void setTitle(int titleRes) {
        setResultHint(titleRes);
    }

    protected void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    /**
     * Shows or hides the interpretation under the result.
     */
    protected void setInfoVisible(boolean visible) {
        setDescriptionVisible(visible);
    }

    protected void setHintVisible(boolean visible) {
        setInfoVisible(visible);
    }

    protected void setFooterLayout(int layoutRes) {
        addFooterLayout(layoutRes);
    }

    protected void setPartnerInfo(int textRes, int logoRes, int backgroundColorRes, String title, String url) {
        showPartner(textRes, logoRes, backgroundColorRes, title, url);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        partnerLabel = partnerContainer.findViewById(R.id.tv_partner_text);
        return createView(inflater, container);
    }

    @Override
    protected void onFooterViewAdded(View view) {
        bindFooter(view);
    }

    @Override
    protected boolean areInputsValid() {
        return isInputValid();
    }

    @Override
    protected void onResultShowing() {
        calculate();
    }

    @Override
    protected void hideResult() {
        resetResult();
    }

    @Override
    protected void clearInputs() {
        resetViews();
    }
}
