/*
 * Binds a layout whose root is an AppBarLayout holding a collapsing toolbar, a toolbar and an
 * included header with its own binding. mapBindings uses sIncludes to create the header binding
 * into slot 2 and the id table to put the toolbar into slot 3. The constructor passes these to the
 * superclass and registers the header binding as contained. Rebinding is chained: invalidateAll
 * and executeBindings also act on the header binding, and hasPendingBindings is true if either
 * binding is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.torlenia.R;

public class ProfileEditBinding3 extends CollapsingToolbarBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final AppBarLayout appBarLayout;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        // Four slots: root 0, collapsing toolbar 1, header binding 2 and toolbar 3.
        sIncludes = new IncludedLayouts(4);
        // Inside the view at slot 1 sits an include of profile_edit_header, and its binding is
        // created into slot 2.
        sIncludes.setIncludes(
            1, new String[] {"profile_edit_header"},
            new int[] {2},
            new int[] {R.layout.profile_edit_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public ProfileEditBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must cover the included slot as well as the id table's slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field to the base class, where the other bindings here declare none.
        // Slot 2 is cast to a binding type, not a view.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (TwoImagesBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // collapsingToolbar is the superclass field filled from slot 1; its lookup tag is cleared
        // here.
        this.collapsingToolbar.setTag(null);
        // Registers the header binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.toolbarInclude);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the header binding's pending work right after this one's flag is cleared, so both
        // update in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding uses 0x2 rather than the 0x1 of the other bindings; any non-zero value
            // counts as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes a full refresh cover both bindings.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work while the header has
        // some.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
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
