/*
 * Concrete binding for fragment_news_search. viewIdMap assigns six id-bearing views slots 1 to 6,
 * mapBindings fills a seven-element array with the root ConstraintLayout in slot 0, and the
 * private constructor casts each slot into the parent's fields. The single dirty flag is set by
 * invalidateAll, which requests a rebind, and cleared by executeBindings. No view properties are
 * set from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public class FragmentNewsSearchBindingImpl extends FragmentNewsSearchBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot numbers must match the indices the private constructor reads; the empty-query view
        // in slot 1, for example, is passed as the plain View argument.
        sparseIntArray.put(R.id.view_search_empty_query, 1);
        sparseIntArray.put(R.id.swipeRefreshLayout, 2);
        sparseIntArray.put(R.id.info_container, 3);
        sparseIntArray.put(R.id.recycler, 4);
        sparseIntArray.put(R.id.view_search_result_not_found, 5);
        sparseIntArray.put(R.id.shadow_preloader, 6);
    }

    public FragmentNewsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 7 is the root slot 0 plus the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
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

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observable fields are registered
        // and there is never a change to react to.
        return false;
    }

    private FragmentNewsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked trace: bindings[3] (info_container) becomes infoContainer, bindings[4] (recycler)
        // becomes recycler, bindings[0] becomes rootLayout, bindings[6] (shadow_preloader) becomes
        // shadowPreloader.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[3], (RecyclerView) bindings[4], (ConstraintLayout) bindings[0], (ShadowPreloader) bindings[6], (SwipeRefreshLayout) bindings[2], (View) bindings[1], (SearchNotFoundView) bindings[5]);
        // All bits dirty until invalidateAll below sets the value to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Marks the root view as owned by this binding so it can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }
}
