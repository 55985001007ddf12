/*
 * Holds the views of the calc_ogtt layout: one CheckBox and ten CalculatorInputView references
 * named input1 to input10. A subclass fills every field once through the protected constructor.
 * inflate picks the default binding component and delegates to inflateInternal, which inflates
 * R.layout.calc_ogtt and casts the result to this type. No variables or setters are declared, so
 * callers use the public fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class CalcOgttBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CalculatorInputView input1;
    @NonNull
    public final CalculatorInputView input2;
    @NonNull
    public final CalculatorInputView input3;
    @NonNull
    public final CalculatorInputView input4;
    @NonNull
    public final CalculatorInputView input5;
    @NonNull
    public final CalculatorInputView input6;
    @NonNull
    public final CalculatorInputView input7;
    @NonNull
    public final CalculatorInputView input8;
    @NonNull
    public final CalculatorInputView input9;
    @NonNull
    public final CalculatorInputView input10;

    /**
     * The order is checkBox, then input1 through input10. Swapping two inputs still compiles
     * because they share a type, so the order passed by a subclass alone decides which view each
     * field names.
     */
    protected CalcOgttBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkBox
        , CalculatorInputView input1
        , CalculatorInputView input2
        , CalculatorInputView input3
        , CalculatorInputView input4
        , CalculatorInputView input5
        , CalculatorInputView input6
        , CalculatorInputView input7
        , CalculatorInputView input8
        , CalculatorInputView input9
        , CalculatorInputView input10
        ) {
        // The library constructor runs first and receives localFieldCount unchanged.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
        this.input7 = input7;
        this.input8 = input8;
        this.input9 = input9;
        this.input10 = input10;
    }

    @NonNull
    public static CalcOgttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the library's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcOgttBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for R.layout.calc_ogtt is not
        // a CalcOgttBinding.
        return (CalcOgttBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_ogtt, root, attachToRoot, component);
    }
}
