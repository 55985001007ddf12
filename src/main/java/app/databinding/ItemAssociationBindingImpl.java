/*
 * Concrete binding for item_association. viewIdMap puts the logo, name and description views into
 * slots 1 to 3, mapBindings fills a four-element array with the root ConstraintLayout in slot 0,
 * and the private constructor casts slots into the parent's fields. The dirty flag is set by
 * invalidateAll, which requests a rebind, and cleared by executeBindings. No data is written to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ItemAssociationBindingImpl extends ItemAssociationBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;
    /**
     * The parent exposes no root field, so the root from slot 0 is held here.
     */
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_association_logo, 1);
        sparseIntArray.put(R.id.tv_association_name, 2);
        sparseIntArray.put(R.id.tv_association_description, 3);
    }

    public ItemAssociationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 4 is the root slot 0 plus the three mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ItemAssociationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked trace: bindings[1] (iv_association_logo) becomes logoImage, bindings[3]
        // (tv_association_description) descriptionText and bindings[2] (tv_association_name)
        // nameText.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // All bits dirty until invalidateAll below sets the value to 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Marks the root view as owned by this binding so it can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
