/*
 * Binds the address search layout to the view fields of its superclass, with no data expressions
 * to apply. The public constructor has the data binding runtime map the view tree into a
 * seven-slot array, and the private one hands the slots upward, tags the root and schedules one
 * empty rebind that clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class AddressSearchBinding extends SearchFieldBinding {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public AddressSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 covers the root at index 0 plus the six indexes registered in sViewsWithIds
        // below, so adding an id needs a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddressSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order, not index order: et_search at index 4 is
        // second and toolbar at index 1 is last.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[4], (RecyclerView) bindings[5], (ShadowPreloader) bindings[6], (TextInputLayout) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1]);
        // -1 sets every bit until invalidateAll below stores 1.
        this.mDirtyFlags = -1;
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no variables are bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.til_search, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.rv_addresses, 5);
        sViewsWithIds.put(R.id.shadow_preloader, 6);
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
