/*
 * Gives typed access to a calculator layout with one check box and ten numbered input views, and
 * inflates the calc_ogtt layout. The three-argument inflate fills in the default binding component
 * and delegates to the four-argument form. That form hands the layout resource to
 * ViewDataBinding.inflateInternal. Callers then read the check box and inputs through the public
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class OgttCalculatorBinding extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final CalculatorInputView firstInput;
    public final CalculatorInputView secondInput;
    public final CalculatorInputView thirdInput;
    public final CalculatorInputView fourthInput;
    public final CalculatorInputView fifthInput;
    public final CalculatorInputView sixthInput;
    public final CalculatorInputView seventhInput;
    public final CalculatorInputView eighthInput;
    public final CalculatorInputView ninthInput;
    public final CalculatorInputView tenthInput;
    /**
     * The check box comes first, then the inputs in ordinal order, and a subclass passes views by
     * position. All ten inputs share one type, so a reordering that is not mirrored in the
     * subclass swaps inputs silently, with no cast error.
     */
    protected OgttCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
        , CalculatorInputView thirdInput
        , CalculatorInputView fourthInput
        , CalculatorInputView fifthInput
        , CalculatorInputView sixthInput
        , CalculatorInputView seventhInput
        , CalculatorInputView eighthInput
        , CalculatorInputView ninthInput
        , CalculatorInputView tenthInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.ninthInput = ninthInput;
        this.tenthInput = tenthInput;
    }

    public static OgttCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OgttCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root; otherwise root only informs layout
        // parameters.
        return ViewDataBinding.<OgttCalculatorBinding>inflateInternal(inflater, R.layout.calc_ogtt, root, attachToRoot, component);
    }

}
