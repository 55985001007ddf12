/*
 * Binds the disease information layout, whose SwipeRefreshLayout sits at slot 0 and holds a
 * scrollable body and an included no-connection view with its own binding. The constructor maps
 * eleven slots and registers the included binding as a child. Invalidating, checking for pending
 * work and executing bindings all pass through to baseFooter as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;

public class DiseaseInfoBinding extends ScrollableContentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public DiseaseInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 and 1 are containers, 2 is the included binding, and 3 to 10 are the ids
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DiseaseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] holds the binding mapBindings created for the include at that slot; it is
        // cast to BaseBinding and becomes baseFooter.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[3], (BaseBinding) bindings[2], (RecyclerView) bindings[9], (SwipeRefreshLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (WebView) bindings[10]);
        this.mDirtyFlags = -1;
        // Slot 1 is the FrameLayout that hosts the include, distinct from the root at slot 0.
        this.mboundView0 = (FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Registers baseFooter as a child binding, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.baseFooter);
        this.srlRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since the child keeps its own flags; a pending child makes the
        // parent report pending too.
        if (this.baseFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated before scheduling, so the coming pass rebinds both layouts.
        this.baseFooter.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, after the parent's flags are cleared.
        ViewDataBinding.executeBindingsOn(this.baseFooter);
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        sIncludes = includedLayouts;
        // The no-connection view (index 2) is included inside the container at index 1.
        includedLayouts.setIncludes(1, new String[]{"no_internet_connection_view"}, new int[]{2}, new int[]{R.layout.no_internet_connection_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.tv_icd, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_age, 6);
        sViewsWithIds.put(R.id.tv_year, 7);
        sViewsWithIds.put(R.id.tv_associations, 8);
        sViewsWithIds.put(R.id.rv_table_of_content, 9);
        sViewsWithIds.put(R.id.web_view, 10);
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
