/*
 * Concrete binding for a screen with a toolbar, a RecyclerView list, a filter view, a not-found
 * view, a coming-soon block with an image and two texts, and a preloader. Its constructor maps
 * nine ids plus the root and passes the nine views to SearchFilterBinding. It keeps the root as
 * rootLayout2, tags the root view with this binding and marks it dirty. After that, its only state
 * is the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class TelvaTixBinding extends SearchFilterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids occupy slots 1 to 9, leaving slot 0 for the root, hence the 10 in the mapBindings call.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_partnership_programs, 1);
        sViewsWithIds.put(R.id.rv_partnership_programs, 2);
        sViewsWithIds.put(R.id.filter_view, 3);
        sViewsWithIds.put(R.id.view_search_result_not_found, 4);
        sViewsWithIds.put(R.id.container_coming_soon, 5);
        sViewsWithIds.put(R.id.iv_hourglass, 6);
        sViewsWithIds.put(R.id.tv_title_coming_soon, 7);
        sViewsWithIds.put(R.id.tv_subtitle_coming_soon, 8);
        sViewsWithIds.put(R.id.shadow_preloader, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    /**
     * All bits are set until executeBindings() first clears them, so o() is true straight after construction.
     */
    private long mDirtyFlags = -1L;

    public TelvaTixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TelvaTixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: toolbar_partnership_programs is slot 1 and is passed as a
        // plain View in sixth place. The two TextViews at 8 and 7 share a type, so swapping them
        // would not be caught.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ru.torlenia.views.FilterView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ru.torlenia.views.ShadowPreloader) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (ru.torlenia.views.SearchNotFoundView) bindings[4]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which is enough for hasPendingBindings() to report work until
                // the requested rebind runs executeBindings().
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable; false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
