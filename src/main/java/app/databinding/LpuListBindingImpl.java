/*
 * Exposes a list screen under a coordinator root: a toolbar, three text views, a title, a
 * RecyclerView and a ShadowPreloader, all handed to ToolbarListBinding. mapBindings fills eight
 * slots in one walk of the tree. The private constructor casts them in superclass order, clears
 * the root tag and marks the binding dirty. The rebind methods only set and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class LpuListBindingImpl extends ToolbarListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot numbers 1 to 7 come from these puts, and slot 0 is the root, giving eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_region, 3);
        sViewsWithIds.put(R.id.tv_no_lpu, 4);
        sViewsWithIds.put(R.id.tv_lpu_title, 5);
        sViewsWithIds.put(R.id.rv_lpus, 6);
        sViewsWithIds.put(R.id.shadow_preloader, 7);
    }

    public LpuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LpuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order: the root, then the list (slot 6), the preloader
        // (7), title (2), toolbar (1), tv_lpu_title (5), tv_no_lpu (4) and tv_region (3). The four
        // TextViews share a type, so a wrong index goes unnoticed by the compiler.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[6]
                , (ShadowPreloader) bindings[7]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // coordinator is the superclass field filled from slot 0, so it exists only after the
        // super call.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used here.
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
            // No data reaches the views, so running the bindings just resets the flags to zero.
            mDirtyFlags = 0x0L;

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
