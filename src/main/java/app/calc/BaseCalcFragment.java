package app.calc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import calculators.BaseCalculatorFragment;

/**
 * Base of the app.calc calculators, on top of BaseCalculatorFragment: a subclass builds its form in
 * createView and shows its result from calculate(), which runs whenever
 * isInputValid() holds. By default that is the base's rule, so a visible field that is empty or out
 * of range hides the result and shows the no-result text.
 */
public abstract class BaseCalcFragment extends BaseCalculatorFragment {

    protected abstract void calculate();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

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

    protected void showResult(String text) {
        setResultHtml(text);
    }

    protected void showDescription(int textRes) {
        setDescriptionText(textRes);
    }

    protected void showWarning(int textRes) {
        setWarning(textRes);
    }

    /**
     * The result's title, shown in the result line while it has no value.
     */
    protected void setTitle(int titleRes) {
        setResultHint(titleRes);
    }

    /**
     * Shows or hides the interpretation under the result.
     */
    protected void setInfoVisible(boolean visible) {
        setDescriptionVisible(visible);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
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
}
