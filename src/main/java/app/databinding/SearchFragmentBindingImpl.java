/*
 * Binds a search fragment layout to SearchBindingBase. The public constructor has mapBindings walk
 * the view tree into a ten-slot array keyed by sViewsWithIds, with the ConstraintLayout root at
 * slot 0. The private constructor casts slots 1 to 9 into the base class's parameter order. The
 * binding accepts no variables and observes no fields. Its state is one dirty flag: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SearchFragmentBindingImpl extends SearchBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index pairs with a cast below. For example, toolbar at 1 becomes the base's
        // contentView, and shadow_preloader at 9 becomes the ShadowPreloader.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_items, 2);
        sViewsWithIds.put(R.id.view_search_result_not_found, 3);
        sViewsWithIds.put(R.id.view_search_empty_query, 4);
        sViewsWithIds.put(R.id.container_search, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.ib_clear, 8);
        sViewsWithIds.put(R.id.shadow_preloader, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public SearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: the card in slot 5, the
        // EditText in slot 7, the clear button in slot 8, and the icon in slot 6, ahead of the
        // list in slot 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ru.torlenia.views.ShadowPreloader) bindings[9]
            , (android.view.View) bindings[1]
            , (ru.torlenia.views.SearchEmptyView) bindings[4]
            , (ru.torlenia.views.SearchNotFoundView) bindings[3]
            );
        // The root stays in this class's private field, because SearchBindingBase has no root
        // parameter.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind once all fields and the root tag are in place.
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
        // The super call passes 0 observed local fields, so no change needs handling.
        return false;
    }
}
