/*
 * Binds the price list layout: a header container holding a naming title and an amount-per-100-ml
 * title split by a guideline, plus a list of items. The public constructor maps these five views
 * and the root, passes the five to the parent and keeps the root. Nothing is bound, so a pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class PriceListBinding extends ItemListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_items, 1);
        sViewsWithIds.put(R.id.container_header, 2);
        sViewsWithIds.put(R.id.tv_naming, 3);
        sViewsWithIds.put(R.id.guideline_separator, 4);
        sViewsWithIds.put(R.id.tv_title_amount_per_100_ml, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    private long mDirtyFlags = -1L;

    public PriceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus ids at 1 to 5. For example, rv_items lands at slot 1 and is
        // cast to RecyclerView below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PriceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: header (2), guideline (4), list (1), then the two
        // title texts (3, 5).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag read during mapping; setRootTag then links the root view back to
        // this binding.
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
