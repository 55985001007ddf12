/*
 * Binding for the calc_caro_ir layout that exposes its two CalculatorInputView fields. The static
 * inflate methods create it from a LayoutInflater, and the short form supplies the default
 * component before handing off to the deprecated long form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class CaroCalculatorBinding extends ViewDataBinding {
    public final CalculatorInputView firstInput;
    public final CalculatorInputView secondInput;
    protected CaroCalculatorBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
    public static CaroCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
        // Supplies the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, group, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CaroCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into group and attaches it only when attachToRoot is
        // true. The cast assumes the binding built for that layout is a CaroCalculatorBinding.
        return (CaroCalculatorBinding)ViewDataBinding.inflateInternal(inflater, ru.torlenia.R.layout.calc_caro_ir, group, attachToRoot, bindingComponent);
    }
}
