/*
 * Connects a LinearLayout of five CheckBoxes (cb_pcr, cb_ct, cb_symptoms, cb_criteria_1,
 * cb_criteria_2) to CovidClassificationBinding. The ids map to slots 1 to 5, and mapBindings fills
 * a six-slot array with the root at slot 0. The private constructor casts the boxes and forwards
 * them. The layout binds no variables, so the dirty flag is the only state and executeBindings
 * just resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class CriteriaCheckBoxesBindingImpl extends CovidClassificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_pcr, 1);
        sViewsWithIds.put(R.id.cb_ct, 2);
        sViewsWithIds.put(R.id.cb_symptoms, 3);
        sViewsWithIds.put(R.id.cb_criteria_1, 4);
        sViewsWithIds.put(R.id.cb_criteria_2, 5);
    }
    // Поля вьюшек
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CriteriaCheckBoxesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CriteriaCheckBoxesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The boxes are passed in the superclass's parameter order, so slot 4 (cb_criteria_1)
        // comes first and slot 1 (cb_pcr) fourth.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
