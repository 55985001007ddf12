/*
 * Holds a LinearLayout and three CalculatorSpinner views as public final fields, so subclasses can
 * pass in the views they locate and callers can reach them directly. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores the views; it adds
 * no binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CalculatorSpinnersBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorSpinner desquamationScaling;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorSpinner erythema;
    @NonNull
    public final ru.torlenia.views.calculator.CalculatorSpinner induration;

    protected CalculatorSpinnersBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , ru.torlenia.views.calculator.CalculatorSpinner desquamationScaling
        , ru.torlenia.views.calculator.CalculatorSpinner erythema
        , ru.torlenia.views.calculator.CalculatorSpinner induration
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.desquamationScaling = desquamationScaling;
        this.erythema = erythema;
        this.induration = induration;
    }
}
