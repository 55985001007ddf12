/*
 * Holds the views of the calc_esrs layout: seven check boxes and one CalculatorInputView, each in
 * a public final field set once by the constructor. The constructor is protected, so a subclass
 * has to supply the views it found. Callers get an instance from inflate. The three-argument
 * overload adds DataBindingUtil's default component and forwards to the overload that takes one
 * explicitly. That overload inflates the layout through ViewDataBinding.inflateInternal and casts
 * the result.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public abstract class CalcEsrsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final CheckBox thirdCheckBox;
    @NonNull
    public final CheckBox fourthCheckBox;
    @NonNull
    public final CheckBox fifthCheckBox;
    @NonNull
    public final CheckBox sixthCheckBox;
    @NonNull
    public final CheckBox seventhCheckBox;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorInputView calculatorInput;

    protected CalcEsrsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox firstCheckBox
        , CheckBox secondCheckBox
        , CheckBox thirdCheckBox
        , CheckBox fourthCheckBox
        , CheckBox fifthCheckBox
        , CheckBox sixthCheckBox
        , CheckBox seventhCheckBox
        , ru.torlenia.views.calculator.CalculatorInputView calculatorInput
    ) {
        // The base class receives the root view and the count of observed local fields before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.seventhCheckBox = seventhCheckBox;
        this.calculatorInput = calculatorInput;
    }
    @NonNull
    public static CalcEsrsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil may be null when none was set, and the
        // component parameter of the four-argument overload is nullable.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CalcEsrsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        // The cast holds only if the calc_esrs layout produces a CalcEsrsBinding.
        return (CalcEsrsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.calc_esrs, root, attachToRoot, component);
    }
}
