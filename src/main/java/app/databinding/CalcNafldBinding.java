/*
 * Abstract view holder for the calc_nafld layout, exposing a checkbox, six numeric input views and
 * the root LinearLayout as final fields. The constructor only stores the views a concrete subclass
 * passes in, so that subclass decides which bound view fills which field. The inflate methods
 * build an instance through the data binding library, the three-argument form using the app-wide
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class CalcNafldBinding extends ViewDataBinding {
    public final CalculatorInputView ageInput;
    public final CalculatorInputView albuminInput;
    public final CalculatorInputView altInput;
    public final CheckBox ifgCheckBox;
    public final CalculatorInputView astInput;
    public final CalculatorInputView bmiInput;
    public final CalculatorInputView plateletCountInput;
    public final LinearLayout rootLayout;
    /**
     * Parameter order differs from field order: checkbox, then the age, albumin, alt, ast, bmi and
     * platelet count inputs, then the root. Six parameters share one type, so a caller passing
     * them out of order compiles and silently fills the wrong fields.
     */
    protected CalcNafldBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, CalculatorInputView calculatorInputView, CalculatorInputView calculatorInputView2, CalculatorInputView calculatorInputView3, CalculatorInputView calculatorInputView4, CalculatorInputView calculatorInputView5, CalculatorInputView calculatorInputView6, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ifgCheckBox = checkBox;
        this.ageInput = calculatorInputView;
        this.albuminInput = calculatorInputView2;
        this.altInput = calculatorInputView3;
        this.astInput = calculatorInputView4;
        this.bmiInput = calculatorInputView5;
        this.plateletCountInput = calculatorInputView6;
        this.rootLayout = linearLayout;
    }

    @Deprecated
    public static CalcNafldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (CalcNafldBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.calc_nafld, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates calc_nafld with the default binding component. When attachToRoot is true the inflated root is
     * attached to viewGroup.
     */
    public static CalcNafldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
