/*
 * Holds typed references to the eleven views of a calculator screen, ten CalculatorSeekBar
 * question controls and one header TextView, so callers can reach them without looking each one up
 * by id. The static inflate methods build the calc_basfi layout and return it through this
 * abstract type. A concrete subclass supplies the view objects to the protected constructor, which
 * stores each one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.calculator.CalculatorSeekBar;

public abstract class CalcBasfiBinding extends ViewDataBinding {
    public final CalculatorSeekBar csbQuestion1;
    public final CalculatorSeekBar csbQuestion10;
    public final CalculatorSeekBar csbQuestion2;
    public final CalculatorSeekBar csbQuestion3;
    public final CalculatorSeekBar csbQuestion4;
    public final CalculatorSeekBar csbQuestion5;
    public final CalculatorSeekBar csbQuestion6;
    public final CalculatorSeekBar csbQuestion7;
    public final CalculatorSeekBar csbQuestion8;
    public final CalculatorSeekBar csbQuestion9;
    public final TextView tvHeader;

    /**
     * Arguments must come in exactly this order, with csbQuestion10 second, right after
     * csbQuestion1; a subclass that passed them in numeric order would swap the question controls.
     * localFieldCount goes to ViewDataBinding as the number of observed local fields.
     */
    protected CalcBasfiBinding(Object bindingComponent, View root, int localFieldCount
            , CalculatorSeekBar csbQuestion1
            , CalculatorSeekBar csbQuestion10
            , CalculatorSeekBar csbQuestion2
            , CalculatorSeekBar csbQuestion3
            , CalculatorSeekBar csbQuestion4
            , CalculatorSeekBar csbQuestion5
            , CalculatorSeekBar csbQuestion6
            , CalculatorSeekBar csbQuestion7
            , CalculatorSeekBar csbQuestion8
            , CalculatorSeekBar csbQuestion9
            , TextView tvHeader
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.csbQuestion1 = csbQuestion1;
        this.csbQuestion10 = csbQuestion10;
        this.csbQuestion2 = csbQuestion2;
        this.csbQuestion3 = csbQuestion3;
        this.csbQuestion4 = csbQuestion4;
        this.csbQuestion5 = csbQuestion5;
        this.csbQuestion6 = csbQuestion6;
        this.csbQuestion7 = csbQuestion7;
        this.csbQuestion8 = csbQuestion8;
        this.csbQuestion9 = csbQuestion9;
        this.tvHeader = tvHeader;
    }
    public static CalcBasfiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload, using DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalcBasfiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CalcBasfiBinding)ViewDataBinding.<CalcBasfiBinding>inflateInternal(inflater, ru.torlenia.R.layout.calc_basfi, root, attachToRoot, bindingComponent);
    }
}
