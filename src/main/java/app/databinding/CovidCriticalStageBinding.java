/*
 * Abstract binding for the calc_covid_critical_stage layout, exposing two input views and one
 * spinner set once by the constructor. Callers use the static inflate methods, which inflate that
 * layout through ViewDataBinding.inflateInternal and return the result cast to this type.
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

public abstract class CovidCriticalStageBinding extends ViewDataBinding {
    @NonNull
    public final CalculatorInputView compliance;
    @NonNull
    public final CalculatorInputView oxygenationIndex;
    @NonNull
    public final CalculatorSpinner organsFailure;

    /**
     * The first two parameters share a type, so the order compliance then oxygenationIndex is
     * enforced only by the subclass passing them correctly.
     */
    protected CovidCriticalStageBinding(Object bindingComponent, View root, int localFieldCount
        , CalculatorInputView compliance
        , CalculatorInputView oxygenationIndex
        , CalculatorSpinner organsFailure
    ) {
        super(bindingComponent, root, localFieldCount);
        this.compliance = compliance;
        this.oxygenationIndex = oxygenationIndex;
        this.organsFailure = organsFailure;
    }
    @NonNull
    public static CovidCriticalStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which stays null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CovidCriticalStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds only while the binding created for calc_covid_critical_stage is of this
        // type; pointing this line at a different layout would make it throw ClassCastException.
        return (CovidCriticalStageBinding)ViewDataBinding.<CovidCriticalStageBinding>inflateInternal(inflater, R.layout.calc_covid_critical_stage, root, attachToRoot, bindingComponent);
    }
}
