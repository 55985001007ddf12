/*
 * Abstract binding for the calc_igf layout, holding two calculator input views and one radio
 * dialog view. The static inflate methods are the way in: both end in inflateInternal, which
 * inflates the layout and returns its binding cast to this type.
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
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public abstract class IgfCalcBinding extends ViewDataBinding {
    @NonNull
    public final CalculatorInputView ageYears;
    @NonNull
    public final CalculatorInputView ifr;
    @NonNull
    public final CalculatorRadioDialog ageType;

    /**
     * ageYears and ifr share a type, so only their position tells them apart when a subclass calls
     * this constructor.
     */
    protected IgfCalcBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView ageYears
        , CalculatorInputView ifr
        , CalculatorRadioDialog ageType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ageYears = ageYears;
        this.ifr = ifr;
        this.ageType = ageType;
    }
    @NonNull
    public static IgfCalcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IgfCalcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding produced for calc_igf is ever of
        // another type.
        return (IgfCalcBinding)ViewDataBinding.<IgfCalcBinding>inflateInternal(inflater, R.layout.calc_igf, root, attachToRoot, bindingComponent);
    }
}
