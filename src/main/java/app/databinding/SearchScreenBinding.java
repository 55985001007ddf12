/*
 * Binds a ConstraintLayout search screen and passes its views to the superclass constructor: a
 * toolbar view, an item list, a search container card holding an icon, an edit field and a clear
 * button, a not-found view and a preloader. mapBindings fills a nine-slot array from the id table.
 * No variables or observed fields exist, so rebinding only sets and clears a dirty flag under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ru.torlenia.R;

public class SearchScreenBinding extends SearchBinding2  {

    /**
     * Null because no include tags need nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Root is slot 0; the eight ids take slots 1 to 8, matching the count of 9 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_items, 2);
        sViewsWithIds.put(R.id.container_search, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.ib_clear, 6);
        sViewsWithIds.put(R.id.view_search_result_not_found, 7);
        sViewsWithIds.put(R.id.shadow_preloader, 8);
    }

    public SearchScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree once and returns views at their slot indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters. For example, the first argument is slot 3, the
        // container_search view cast to CardView, and slot 1, the toolbar id, is passed as a plain
        // View near the end.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ru.torlenia.views.ShadowPreloader) bindings[8]
            , (android.view.View) bindings[1]
            , (ru.torlenia.views.SearchNotFoundView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once stored.
        this.mboundView0.setTag(null);
        // Tags the root with this binding for later lookup from the view.
        setRootTag(root);
        // Leaves the flag at 0x1 with a rebind scheduled.
        invalidateAll();
    }

    /**
     * Only zeroes the flag, because the layout has no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Flag write and rebind request happen in that order, so pending state is visible before the
     * pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has cleared the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false because the layout takes no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because no observable fields are tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
