/*
 * Binding for the calc_quicki_ir layout that exposes two CalculatorInputView fields. It is created
 * through static inflate methods, and the short form adds the default component before delegating
 * to the deprecated long form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class QuickiCalculatorBinding extends ViewDataBinding {
    public final CalculatorInputView firstInput;
    public final CalculatorInputView secondInput;
    /**
     * Both fields are final and assigned only here.
     */
    protected QuickiCalculatorBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
    public static QuickiCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
        // Delegates with the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, group, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuickiCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot, Object bindingComponent) {
        // Inflates calc_quicki_ir into group, attached only when attachToRoot is true, and casts
        // the binding built for it. A mismatch throws ClassCastException.
        return (QuickiCalculatorBinding)ViewDataBinding.inflateInternal(inflater, ru.torlenia.R.layout.calc_quicki_ir, group, attachToRoot, bindingComponent);
    }
}
