/*
 * Holds typed references to a calculator layout's three input views and four spinners, and offers
 * static inflate methods for the calc_galsky layout. Callers normally use the three-argument
 * overload, which adds the default binding component. The four-argument overload passes everything
 * to ViewDataBinding.inflateInternal. Callers then reach the inputs and spinners through the
 * public final fields of the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class GalskyCalculatorBinding extends ViewDataBinding {
    public final CalculatorInputView firstInput;
    public final CalculatorInputView secondInput;
    public final CalculatorInputView thirdInput;
    public final CalculatorSpinner firstSpinner;
    public final CalculatorSpinner secondSpinner;
    public final CalculatorSpinner thirdSpinner;
    public final CalculatorSpinner fourthSpinner;
    /**
     * Views are stored exactly as passed, with no null check. A subclass supplies them by
     * position, so this parameter order must match what it passes.
     */
    protected GalskyCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
        , CalculatorInputView thirdInput
        , CalculatorSpinner firstSpinner
        , CalculatorSpinner secondSpinner
        , CalculatorSpinner thirdSpinner
        , CalculatorSpinner fourthSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
    }

    public static GalskyCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GalskyCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters, following LayoutInflater rules.
        return ViewDataBinding.<GalskyCalculatorBinding>inflateInternal(inflater, R.layout.calc_galsky, root, attachToRoot, component);
    }

}
