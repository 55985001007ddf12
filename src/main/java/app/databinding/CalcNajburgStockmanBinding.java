/*
 * Holds the four CalculatorInputView fields of the calc_najburg_stockman layout, set once by the
 * protected constructor. Callers get an instance from inflate. The three-argument overload adds
 * DataBindingUtil's default component and forwards to the four-argument overload, which inflates
 * the layout through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public abstract class CalcNajburgStockmanBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ru.torlenia.views.calculator.CalculatorInputView firstInput;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorInputView secondInput;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorInputView thirdInput;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorInputView fourthInput;

    protected CalcNajburgStockmanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.torlenia.views.calculator.CalculatorInputView firstInput
        , ru.torlenia.views.calculator.CalculatorInputView secondInput
        , ru.torlenia.views.calculator.CalculatorInputView thirdInput
        , ru.torlenia.views.calculator.CalculatorInputView fourthInput
    ) {
        // The root view and field count go to ViewDataBinding before the four inputs are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
    }
    @NonNull
    public static CalcNajburgStockmanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CalcNajburgStockmanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        // The cast requires that calc_najburg_stockman produces this binding type.
        return (CalcNajburgStockmanBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.calc_najburg_stockman, root, attachToRoot, component);
    }
}
