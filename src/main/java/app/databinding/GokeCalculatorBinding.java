/*
 * Binding for the calc_goke layout with two CalculatorInputViews, a LinearLayout container and
 * five CalculatorSpinner fields, all final and set once by the constructor. Instances are made
 * through the static inflate methods, which inflate the layout and cast the resulting binding to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class GokeCalculatorBinding extends ViewDataBinding {
    public final CalculatorInputView firstInput;
    public final CalculatorInputView secondInput;
    public final LinearLayout container;
    public final CalculatorSpinner spinnerFirst;
    public final CalculatorSpinner spinnerSecond;
    public final CalculatorSpinner spinnerThird;
    public final CalculatorSpinner spinnerFourth;
    public final CalculatorSpinner spinnerFifth;
    /**
     * The first three arguments go straight to ViewDataBinding. The eight views after them are
     * stored in the order given, and because five parameters share the CalculatorSpinner type,
     * swapped arguments still compile.
     */
    protected GokeCalculatorBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
        , LinearLayout container
        , CalculatorSpinner spinnerFirst
        , CalculatorSpinner spinnerSecond
        , CalculatorSpinner spinnerThird
        , CalculatorSpinner spinnerFourth
        , CalculatorSpinner spinnerFifth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.container = container;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
    }
    public static GokeCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
        // Delegates with the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, group, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GokeCalculatorBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, group is used only for layout parameters; with true, the view
        // is also added to group. The cast fails at run time if the layout's binding is not this
        // type.
        return (GokeCalculatorBinding)ViewDataBinding.inflateInternal(inflater, ru.torlenia.R.layout.calc_goke, group, attachToRoot, bindingComponent);
    }
}
