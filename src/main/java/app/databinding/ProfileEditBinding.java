/*
 * Binds a CoordinatorLayout screen whose root holds an included app bar and whose NestedScrollView
 * holds an included profile-edit form, plus a ShadowPreloader. The static tables tell mapBindings
 * where each include and each id lands in a five-slot array. The constructor hands the slots to
 * ProfileEditBaseBinding and registers both includes as contained bindings. Each invalidate,
 * pending check and execute then forwards to those two children, so the screen counts as bound
 * only once both children are bound too.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class ProfileEditBinding extends ProfileEditBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Include slot 0 is the root coordinator, which hosts app_bar_profile_edit at bindings[2];
        // slot 1 is the scroll view, which hosts partial_profile_edit at bindings[3].
        includes.setIncludes(0, 
            new String[] {"app_bar_profile_edit"},
            new int[] {2},
            new int[] {R.layout.app_bar_profile_edit});
        includes.setIncludes(1, 
            new String[] {"partial_profile_edit"},
            new int[] {3},
            new int[] {R.layout.partial_profile_edit});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.shadow_preloader, 4);
    }

    private long dirtyFlags = -1;
    public ProfileEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppBarProfileEditBinding) bindings[2]
            , (PartialProfileEditBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[4]
            , null
            );
        // Links each included binding to this one as its container, so a rebind requested by a
        // child goes through this binding.
        setContainedBinding(appBar);
        setContainedBinding(partialProfileEdit);
        this.coordinatorLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        partialProfileEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with its own pending work keeps the whole screen pending even when this
        // binding's flag is 0.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (partialProfileEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Own flags are cleared first, then each child runs its own pending bindings, app bar
        // before form.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appBar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(partialProfileEdit);
    }

}
