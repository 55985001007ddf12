/*
 * Abstract binding for the calc_ruffier_index layout, exposing three pulse input views set once by
 * the constructor. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return the binding cast to this type.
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

public abstract class RuffierIndexBinding extends ViewDataBinding {
    @NonNull
    public final CalculatorInputView pulseAfterExercise;
    @NonNull
    public final CalculatorInputView pulseAfterOneMinute;
    @NonNull
    public final CalculatorInputView pulseBeforeExercise;

    /**
     * All three parameters share one type, so a caller that mixes up their order gets no compile
     * or cast error, only wrong fields.
     */
    protected RuffierIndexBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView pulseAfterExercise
        , CalculatorInputView pulseAfterOneMinute
        , CalculatorInputView pulseBeforeExercise
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pulseAfterExercise = pulseAfterExercise;
        this.pulseAfterOneMinute = pulseAfterOneMinute;
        this.pulseBeforeExercise = pulseBeforeExercise;
    }
    @NonNull
    public static RuffierIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RuffierIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException if the binding for calc_ruffier_index is of
        // another type.
        return (RuffierIndexBinding)ViewDataBinding.<RuffierIndexBinding>inflateInternal(inflater, R.layout.calc_ruffier_index, root, attachToRoot, bindingComponent);
    }
}
