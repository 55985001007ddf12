/*
 * Declares the binding type for the calc_eckardt layout, which exposes its four calculator
 * spinners as final fields set once by the constructor. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument form. That form inflates
 * R.layout.calc_eckardt and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcEckardtBinding extends ViewDataBinding {

    public final CalculatorSpinner firstSpinner;

    public final CalculatorSpinner secondSpinner;

    public final CalculatorSpinner thirdSpinner;

    public final CalculatorSpinner fourthSpinner;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed local
     * fields from it.
     */
    protected CalcEckardtBinding(Object bindingComponent, View root, int localFieldCount,
            CalculatorSpinner firstSpinner, CalculatorSpinner secondSpinner, CalculatorSpinner thirdSpinner,
            CalculatorSpinner fourthSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
    }

    public static CalcEckardtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcEckardtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CalcEckardtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.calc_eckardt, root, attachToRoot, component);
    }
}
