/*
 * Gives typed access to the views of a calculator form that has one age input and seven
 * checkboxes. The public constructor walks the inflated tree once through mapBindings. The private
 * constructor casts each found view into the superclass fields. The class declares no variables
 * and observes no fields, so its rebind methods only track mDirtyFlags under the instance lock.
 * The constructor ends by marking the binding dirty, and the first executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class CalcEsrsBindingImpl extends CalcEsrsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor narrows it to bit 0 straight away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 8 and the array size passed to mapBindings must be 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_age, 1);
        sViewsWithIds.put(R.id.cb_arterial_hypertension, 2);
        sViewsWithIds.put(R.id.cb_diabetes, 3);
        sViewsWithIds.put(R.id.cb_myocardial_infarction, 4);
        sViewsWithIds.put(R.id.cb_other_heart_diseases, 5);
        sViewsWithIds.put(R.id.cb_peripheral_artery_diseases, 6);
        sViewsWithIds.put(R.id.cb_smoking, 7);
        sViewsWithIds.put(R.id.cb_transient_ischemic_attack, 8);
    }

    public CalcEsrsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CalcEsrsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[1], the age
        // input, is passed last. Each cast must match the slot registered for that id, or the
        // wrong checkbox lands in a field.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]
                , (CalculatorInputView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag ever set here; requestRebind then asks for executeBindings to
            // run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to push into views, so running the bindings only clears the
            // flags, and hasPendingBindings turns false.
            mDirtyFlags = 0x0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
