/*
 * Binds a LinearLayout for an insulin and glucose calculator: one checkbox, fasting inputs, and
 * paired glucose and insulin inputs whose ids carry the numbers 30, 60, 90 and 120. The
 * constructor maps the tree into twelve slots, hands the typed views to OgttCalculatorBinding and
 * requests a rebind. No variables or observables exist, so a binding pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class InsulinCalcBinding extends OgttCalculatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cbInsulinNeeded, 1);
        sViewsWithIds.put(R.id.civ_fasting_glucose, 2);
        sViewsWithIds.put(R.id.civ_fasting_insulin, 3);
        sViewsWithIds.put(R.id.civ_glucose_30, 4);
        sViewsWithIds.put(R.id.civ_insulin_30, 5);
        sViewsWithIds.put(R.id.civ_glucose_60, 6);
        sViewsWithIds.put(R.id.civ_insulin_60, 7);
        sViewsWithIds.put(R.id.civ_glucose_90, 8);
        sViewsWithIds.put(R.id.civ_insulin_90, 9);
        sViewsWithIds.put(R.id.civ_glucose_120, 10);
        sViewsWithIds.put(R.id.civ_insulin_120, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public InsulinCalcBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Twelve slots are the root plus eleven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InsulinCalcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed grouped, not interleaved. After the checkbox and the two fasting inputs
        // come the 120 glucose input (slot 10), then the 30, 60 and 90 glucose inputs (slots 4, 6,
        // 8). Next come insulin at 120 (slot 11), then 30, 60 and 90 (slots 5, 7, 9). Every slot
        // here is a CalculatorInputView, so reordering these casts would still compile and run but
        // pair the wrong input with each field.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[10]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[8]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[11]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
