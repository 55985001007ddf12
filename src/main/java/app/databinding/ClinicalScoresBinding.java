/*
 * Binds a LinearLayout of clinical score inputs: three calculator input views and four calculator
 * spinners. The constructor maps the tree once, passes the typed views to GalskyCalculatorBinding
 * and requests a first rebind. With no variables or observed fields, a binding pass does nothing
 * beyond clearing the dirty flag.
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

public class ClinicalScoresBinding extends GalskyCalculatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.civ_creatinine_clearance, 1);
        sViewsWithIds.put(R.id.cs_score_system, 2);
        sViewsWithIds.put(R.id.civ_ecog_points, 3);
        sViewsWithIds.put(R.id.civ_karnofsky_points, 4);
        sViewsWithIds.put(R.id.cs_hearing_loss_ctcae_grade, 5);
        sViewsWithIds.put(R.id.cs_peripheral_neuropathy_ctcae_grade, 6);
        sViewsWithIds.put(R.id.cs_nyha_class, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ClinicalScoresBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ClinicalScoresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order: inputs 1, 3 and 4, then spinners 5,
        // 7, 6 and 2. All four spinners share one type, so a wrong slot here would not fail a
        // cast; it would silently hand a different spinner to that superclass field.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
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
