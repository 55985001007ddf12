/*
 * Supplies CountriesBaseBinding with the six views of a screen rooted in a CoordinatorLayout: a
 * toolbar, a title, two RecyclerViews and a ShadowPreloader. Construction runs mapBindings over
 * the id table into a six-slot array, passes the cast slots up, clears the root's tag, stores the
 * binding on the root and marks it dirty. Nothing is bound from variables, so a rebind only resets
 * dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class CountriesBinding extends CountriesBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are the indices read back in the private constructor; the root
        // coordinator takes slot 0, which no id uses.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.rv_countries, 3);
        viewsWithIds.put(R.id.rv_instructions, 4);
        viewsWithIds.put(R.id.shadow_preloader, 5);
    }

    /**
     * Starts with all bits set, so a binding counts as pending before invalidateAll narrows the
     * value to 1.
     */
    private long dirtyFlags = -1;
    public CountriesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CountriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the parent's coordinatorLayout, which is why its tag is cleared below
        // through that inherited field rather than through a field of this class.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ru.torlenia.views.ShadowPreloader) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
