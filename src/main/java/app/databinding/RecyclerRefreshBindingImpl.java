/*
 * Binds a swipe refresh layout that is itself the root and wraps a frame layout, which holds an
 * included no-connection view and a recycler view. The constructor maps four slots and passes the
 * included binding, the recycler view and the root to the superclass. It then registers
 * progressBinding as contained and requests a first pass. executeBindings, hasPendingBindings and
 * invalidateAll each treat progressBinding as part of this binding after handling dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;

public class RecyclerRefreshBindingImpl extends SwipeListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 1, the frame layout, hosts clinical_rec_no_connection_view; its binding fills slot
        // 2 and recycler_view takes slot 3, for 4 slots in all.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(
                1
                , new String[] {"clinical_rec_no_connection_view"}
                , new int[] {2}
                , new int[] {R.layout.clinical_rec_no_connection_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    private final FrameLayout container;
    private long dirtyFlags = -1L;

    public RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (BottomBarBinding) bindings[2]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[0]);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        setContainedBinding(progressBinding);
        // The root is slot 0 and is held by the inherited swipeRefresh field, so its tag is
        // cleared through that field rather than a field of this class.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(progressBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        progressBinding.invalidateAll();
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
