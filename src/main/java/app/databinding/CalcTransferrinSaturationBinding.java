/*
 * Exposes the two calculator input views of the calc_transferrin_saturation layout. The
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * overload, which inflates the layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class CalcTransferrinSaturationBinding extends ViewDataBinding {

    public final CalculatorInputView inputFirst;
    public final CalculatorInputView inputSecond;

    public static CalcTransferrinSaturationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcTransferrinSaturationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return (CalcTransferrinSaturationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_transferrin_saturation, root, attachToRoot, component);
    }

    protected CalcTransferrinSaturationBinding(Object _bindingComponent, View _root, int _localFieldCount, CalculatorInputView calculatorInputView, CalculatorInputView calculatorInputView2) {
        super(_bindingComponent, _root, _localFieldCount);
        // The first input argument becomes inputFirst and the second becomes inputSecond, so
        // callers must pass them in that order.
        this.inputFirst = calculatorInputView;
        this.inputSecond = calculatorInputView2;
    }
}
