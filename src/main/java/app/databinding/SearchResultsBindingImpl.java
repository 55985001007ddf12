/*
 * Binds a search results layout to the base class FragmentNewsSearchBinding. The public
 * constructor has mapBindings fill a seven-slot array by id, with the ConstraintLayout root at
 * slot 0. The private constructor casts all seven slots into the base class, which stores the root
 * as rootLayout. setVariable and onFieldChange both return false. The binding state is one dirty
 * flag, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SearchResultsBindingImpl extends FragmentNewsSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 6 must match the casts below. For example, info_container at 3 is cast to
        // RelativeLayout, so that id must be on a RelativeLayout in the layout.
        sViewsWithIds.put(R.id.view_search_empty_query, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.info_container, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.view_search_result_not_found, 5);
        sViewsWithIds.put(R.id.shadow_preloader, 6);
    }
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public SearchResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the info container in slot 3, the list in
        // slot 4, and the root in slot 0 come before the preloader in slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ru.torlenia.views.ShadowPreloader) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (ru.torlenia.views.SearchNotFoundView) bindings[5]
            );
        // rootLayout is available only after the super call has set it from slot 0. Its binding
        // tag is cleared before setRootTag registers this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag becomes 1 and a rebind is requested. hasPendingBindings stays true until
        // executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, because 0 was passed to the base class as the field count.
        return false;
    }
}
