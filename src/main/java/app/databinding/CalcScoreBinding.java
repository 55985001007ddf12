/*
 * Declares the view fields of the score calculator layout and the static factories that inflate
 * it. The constructor only stores views that a concrete binding has already found. inflate
 * resolves R.layout.calc_score and returns the binding that the data binding library builds for
 * it, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class CalcScoreBinding extends ViewDataBinding {
    // views
    public final ru.torlenia.views.calculator.CalculatorSpinner firstSpinner;
    public final ru.torlenia.views.calculator.CalculatorInputView firstInputView;
    public final ru.torlenia.views.calculator.CalculatorSpinner secondSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner thirdSpinner;
    public final ru.torlenia.views.calculator.CalculatorInputView secondInputView;
    public final ru.torlenia.views.calculator.CalculatorSpinner fourthSpinner;
    public final android.widget.TextView resultText;

    /**
     * localFieldCount goes straight to the base class, which uses it to size its tracking of
     * observed fields; the views are copied into public final fields so callers read the widgets
     * directly.
     */
    protected CalcScoreBinding(Object bindingComponent, View root, int localFieldCount
        , ru.torlenia.views.calculator.CalculatorSpinner firstSpinner
        , ru.torlenia.views.calculator.CalculatorInputView firstInputView
        , ru.torlenia.views.calculator.CalculatorSpinner secondSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner thirdSpinner
        , ru.torlenia.views.calculator.CalculatorInputView secondInputView
        , ru.torlenia.views.calculator.CalculatorSpinner fourthSpinner
        , android.widget.TextView resultText
    ) {
        super((Object) bindingComponent, root, localFieldCount);
        this.firstSpinner = firstSpinner;
        this.firstInputView = firstInputView;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.secondInputView = secondInputView;
        this.fourthSpinner = fourthSpinner;
        this.resultText = resultText;
    }

    public static CalcScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered through DataBindingUtil, which is null when none
        // was set, then follows the same path as the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the layout is added to root; the cast holds only if the
        // binding built for this layout extends this class.
        return (CalcScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_score, root, attachToRoot, bindingComponent);
    }
}
