/*
 * Binds a header layout: a ConstraintLayout root holding a logo image and two text views. The
 * public constructor has mapBindings walk the view tree into a four-slot array, indexed by
 * sViewsWithIds, with the root at slot 0. The private constructor then passes slots 1 to 3 to the
 * base class. A single dirty flag is the only binding state: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class AssociationHeaderBindingImpl extends AssociationHeaderBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match a cast in the private constructor, because mapBindings stores
        // the view with this id at that slot of the array.
        sViewsWithIds.put(R.id.iv_association_logo, 1);
        sViewsWithIds.put(R.id.tv_association_name, 2);
        sViewsWithIds.put(R.id.tv_association_description, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public AssociationHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AssociationHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order, so slot
        // 3 (the description) comes before slot 2 (the name).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root, because no id in sViewsWithIds maps to index 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so a first rebind is already pending when construction
        // ends.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
}
