/*
 * Fills SwipeRecyclerBinding from a four-slot array: the SwipeRefreshLayout root at slot 0, a
 * FrameLayout at slot 1 that hosts the included clinical_rec_no_connection_view at slot 2, and the
 * RecyclerView at slot 3. The constructor registers the included binding as contained.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's own flag and
 * then forward to that child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SwipeRecyclerBindingImpl extends SwipeRecyclerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Include entry for parent slot 1, the FrameLayout: the named layout is inflated as a
        // binding and stored at slot 2.
        includes.setIncludes(1, 
            new String[] {"clinical_rec_no_connection_view"},
            new int[] {2},
            new int[] {R.layout.clinical_rec_no_connection_view});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout contentFrame;

    private long dirtyFlags = -1;
    public SwipeRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private SwipeRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (NoConnectionBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        // Links the child to this binding as its container, so a rebind requested by the child
        // goes through this binding.
        setContainedBinding(noConnection);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding pending; the child's state is tracked
                // separately and checked in hasPendingBindings.
                dirtyFlags = 0x2L;
        }
        noConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Clearing this binding's flag first and then running the child binds the child's views in
        // the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(noConnection);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
