/*
 * Holds the views of the calc_galsky layout: three CalculatorInputView and four CalculatorSpinner
 * references that a concrete subclass passes in once. The static inflate supplies the library's
 * default binding component and delegates to inflateInternal. inflateInternal inflates
 * R.layout.calc_galsky and casts the result to this type. Callers then read the views straight
 * from the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcGalskyBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final CalculatorInputView firstInput;
    @NonNull
    public final CalculatorInputView secondInput;
    @NonNull
    public final CalculatorInputView thirdInput;
    @NonNull
    public final CalculatorSpinner firstSpinner;
    @NonNull
    public final CalculatorSpinner secondSpinner;
    @NonNull
    public final CalculatorSpinner thirdSpinner;
    @NonNull
    public final CalculatorSpinner fourthSpinner;

    /**
     * localFieldCount goes straight to the library and sets how many observable fields the
     * subclass may track. The seven views become final fields and are never reassigned.
     */
    protected CalcGalskyBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView firstInput
        , CalculatorInputView secondInput
        , CalculatorInputView thirdInput
        , CalculatorSpinner firstSpinner
        , CalculatorSpinner secondSpinner
        , CalculatorSpinner thirdSpinner
        , CalculatorSpinner fourthSpinner
        ) {
        // The library constructor must run before any field assignment, as Java requires of
        // super().
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
    }

    @NonNull
    public static CalcGalskyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root. root
        // may be null, and then nothing is attached.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcGalskyBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // CalcGalskyBinding.
        return (CalcGalskyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_galsky, root, attachToRoot, component);
    }
}
