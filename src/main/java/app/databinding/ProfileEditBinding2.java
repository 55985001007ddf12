/*
 * Binds the profile edit screen: a coordinator root holding an included app bar layout, a nested
 * scroll view that includes the form layout, and a preloader. The two included layouts have their
 * own bindings, which this one registers as children and keeps in step. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then on both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ProfileEditBinding2 extends CoordinatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The five entries match the five binding slots. setIncludes(0, ...) puts
        // app_bar_profile_edit, included under the root at slot 0, into slot 2. setIncludes(1,
        // ...) puts partial_profile_edit, included under the view at slot 1, into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"app_bar_profile_edit"}, new int[] {2}, new int[] {R.layout.app_bar_profile_edit});
        sIncludes.setIncludes(1, new String[] {"partial_profile_edit"}, new int[] {3}, new int[] {R.layout.partial_profile_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_preloader, 4);
    }

    private long mDirtyFlags = -1L;

    public ProfileEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root (0), the nested scroll view (1), the two included bindings (2, 3) and
        // the preloader (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2 here, where the other bindings pass 0. Slot 1, the nested scroll
        // view, has no id entry in sViewsWithIds.
        super(bindingComponent, root, 2
            , (CollapsingToolbarBinding) bindings[2]
            , (FormFieldsBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[4]
            , null
            );
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(toolbarInclude);
        setContainedBinding(appBarInclude);
        this.coordinatorLayout.setTag(null);
        // Both views mapped at slots 0 and 1 have their tags cleared once mapping is done.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L is non-zero, which is enough for hasPendingBindings to report true; the includes
            // are invalidated separately just below.
            mDirtyFlags = 4L;
        }
        toolbarInclude.invalidateAll();
        appBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears this binding's own flag first, then runs any pending pass in each include
            // right away as part of this pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarInclude);
        ViewDataBinding.executeBindingsOn(appBarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no change marks this binding dirty.
        return false;
    }
}
