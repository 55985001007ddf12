/*
 * Exposes the nine calculator spinners of the calc_ferriman_gallwey layout and inflates that
 * layout into this binding type. The three-argument inflate supplies the default binding component
 * and delegates to the four-argument one, which asks the data binding runtime to inflate the
 * layout and casts the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcFerrimanGallweyBinding extends ViewDataBinding {

    public final CalculatorSpinner spinnerEighth;
    public final CalculatorSpinner spinnerFifth;
    public final CalculatorSpinner spinnerFirst;
    public final CalculatorSpinner spinnerFourth;
    public final CalculatorSpinner spinnerNinth;
    public final CalculatorSpinner spinnerSecond;
    public final CalculatorSpinner spinnerSeventh;
    public final CalculatorSpinner spinnerSixth;
    public final CalculatorSpinner spinnerThird;

    public static CalcFerrimanGallweyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
        // which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcFerrimanGallweyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while R.layout.calc_ferriman_gallwey resolves to this class or a
        // subclass; with attachToRoot true the inflated view is added to root.
        return (CalcFerrimanGallweyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_ferriman_gallwey, root, attachToRoot, component);
    }

    protected CalcFerrimanGallweyBinding(Object _bindingComponent, View _root, int _localFieldCount, CalculatorSpinner calculatorSpinner, CalculatorSpinner calculatorSpinner2, CalculatorSpinner calculatorSpinner3, CalculatorSpinner calculatorSpinner4, CalculatorSpinner calculatorSpinner5, CalculatorSpinner calculatorSpinner6, CalculatorSpinner calculatorSpinner7, CalculatorSpinner calculatorSpinner8, CalculatorSpinner calculatorSpinner9) {
        super(_bindingComponent, _root, _localFieldCount);
        // Spinners are passed in first-to-ninth order, unlike the alphabetical field declarations
        // above, so spinnerFirst takes the first spinner argument.
        this.spinnerFirst = calculatorSpinner;
        this.spinnerSecond = calculatorSpinner2;
        this.spinnerThird = calculatorSpinner3;
        this.spinnerFourth = calculatorSpinner4;
        this.spinnerFifth = calculatorSpinner5;
        this.spinnerSixth = calculatorSpinner6;
        this.spinnerSeventh = calculatorSpinner7;
        this.spinnerEighth = calculatorSpinner8;
        this.spinnerNinth = calculatorSpinner9;
    }
}
