/*
 * Binds the profile screen: a coordinator layout holding an included app-bar layout, plus a nested
 * scroll view holding included content and a shadow preloader. The constructor maps five slots,
 * registers both child bindings with setContainedBinding and requests a first pass.
 * executeBindings, hasPendingBindings and invalidateAll each forward to both children after
 * handling dirtyFlags. As a result, the screen counts as pending while either child is, and
 * invalidating the parent invalidates both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // The first setIncludes argument is the slot of the parent view that holds the include:
        // slot 0 (the coordinator) hosts the app bar, which lands in slot 2, and slot 1 (the
        // scroll view) hosts the content, which lands in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(
                0
                , new String[] {"app_bar_profile_view"}
                , new int[] {2}
                , new int[] {R.layout.app_bar_profile_view});
        includes.setIncludes(
                1
                , new String[] {"partial_profile_content"}
                , new int[] {3}
                , new int[] {R.layout.partial_profile_content});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.shadow_preloader, 4);
    }
    // views
    private final CoordinatorLayout coordinator;
    private final NestedScrollView nestedScroll;
    private long dirtyFlags = -1L;

    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared here, and invalidateAll marks bit 2 (0x4), just above bits
        // 0 and 1.
        super(bindingComponent, root, 2
                , (CollapsingToolbarBinding2) bindings[2]
                , (ActionPanelBinding) bindings[3]
                , (ShadowPreloader) bindings[4]);
        // Registering the child as contained makes it part of this binding, so it is bound
        // alongside the parent.
        setContainedBinding(appBarProfile);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.nestedScroll = (NestedScrollView) bindings[1];
        this.nestedScroll.setTag(null);
        setContainedBinding(partialProfileContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBarProfile);
        ViewDataBinding.executeBindingsOn(partialProfileContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarProfile.hasPendingBindings()) {
            return true;
        }
        if (partialProfileContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        appBarProfile.invalidateAll();
        partialProfileContent.invalidateAll();
        requestRebind();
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
