/*
 * Abstract holder for the four CalculatorInputView fields of the calc_fibrosis4 layout, filled
 * once by a subclass constructor. The short inflate method supplies DataBindingUtil's default
 * component. The deprecated long one calls ViewDataBinding.inflateInternal with the layout id, so
 * the library returns its binding for that layout typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class Fibrosis4CalculatorBinding extends ViewDataBinding {
    public final CalculatorInputView inputFirst;
    public final CalculatorInputView inputSecond;
    public final CalculatorInputView inputThird;
    public final CalculatorInputView inputFourth;

    /**
     * The four inputs are positional and share one type, so swapping two arguments still compiles
     * but attaches the inputs to the wrong fields.
     */
    protected Fibrosis4CalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CalculatorInputView inputFirst, CalculatorInputView inputSecond,
                                         CalculatorInputView inputThird, CalculatorInputView inputFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
    }

    public static Fibrosis4CalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Fibrosis4CalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.calc_fibrosis4, root, attachToRoot, component);
    }
}
