/*
 * Declares the view fields of a calculator layout built from three check boxes and seven spinners,
 * plus static factories that inflate R.layout.calc_dic_non_overt_score. The constructor copies
 * each view into a public final field, so callers read the widgets straight from the binding after
 * inflation. inflate delegates to the data binding library and casts its result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class NonOvertScoreBinding extends ViewDataBinding {
    // views
    public final android.widget.CheckBox firstCheckBox;
    public final android.widget.CheckBox secondCheckBox;
    public final android.widget.CheckBox thirdCheckBox;
    public final ru.torlenia.views.calculator.CalculatorSpinner firstSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner secondSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner thirdSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner fourthSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner fifthSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner sixthSpinner;
    public final ru.torlenia.views.calculator.CalculatorSpinner seventhSpinner;

    /**
     * The ten views arrive already found and cast by a concrete binding. Their order must match
     * the fields: the three check boxes share one type and the seven spinners share another, so
     * two swapped arguments would still compile and bind the wrong widget.
     */
    protected NonOvertScoreBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox firstCheckBox
        , android.widget.CheckBox secondCheckBox
        , android.widget.CheckBox thirdCheckBox
        , ru.torlenia.views.calculator.CalculatorSpinner firstSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner secondSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner thirdSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner fourthSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner fifthSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner sixthSpinner
        , ru.torlenia.views.calculator.CalculatorSpinner seventhSpinner
    ) {
        super((Object) bindingComponent, root, localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
    }

    public static NonOvertScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NonOvertScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates into root only when attachToRoot is true; the cast requires the binding built
        // for this layout to extend this class.
        return (NonOvertScoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_dic_non_overt_score, root, attachToRoot, bindingComponent);
    }
}
