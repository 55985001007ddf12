/*
 * Gives typed access to a search layout: a toolbar view, a result list, not-found and empty-query
 * views, a card holding the search icon, input and clear button, and a preloader. The public
 * constructor fills ten slots with mapBindings. The private one casts them into SearchBinding
 * fields and keeps the ConstraintLayout root in rootLayout. mDirtyFlags tracks pending rebinds;
 * executeBindings only clears it, because no data is pushed to views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.SearchEmptyView;
import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public class SearchListBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Separate from any superclass field because the super call receives no root parameter; it is
     * used only to clear the root's tag.
     */
    private final ConstraintLayout rootLayout;

    static {
        // Nine ids take slots 1 to 9, and slot 0 is the root, hence the size of 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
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

    public SearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order starts with the search card (slot 5), then the edit text (7), clear
        // button (8), icon (6), list (2), preloader (9) and toolbar (1), and ends with the
        // empty-query view (4) and the not-found view (3). The toolbar is cast to plain View, so
        // any view type with that id passes.
        super(bindingComponent, root, 0
                , (CardView) bindings[5]
                , (EditText) bindings[7]
                , (ImageButton) bindings[8]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[2]
                , (ShadowPreloader) bindings[9]
                , (View) bindings[1]
                , (SearchEmptyView) bindings[4]
                , (SearchNotFoundView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Constructor ends dirty so the first rebind clears the flags; hasPendingBindings stays
        // true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, whichever part of the layout is invalidated.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so this only resets the flags.
            mDirtyFlags = 0x0L;

        }
    }
}
