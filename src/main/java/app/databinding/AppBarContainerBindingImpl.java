/*
 * Binds a layout whose root CoordinatorLayout holds an included app bar layout and a FrameLayout
 * with id container. The static tables tell mapBindings where each view lands: slot 0 is the root,
 * slot 1 the included app bar binding, slot 2 the container. State is a single dirty flag, and
 * invalidateAll, executeBindings and hasPendingBindings each also forward to the included binding
 * so parent and child stay in step. No variables or observable fields are bound, so a bind pass
 * only clears the flag and flushes the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class AppBarContainerBindingImpl extends FrameContainerBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final AppBarBinding mboundView1;
    private final CoordinatorLayout mboundView10;
    /**
     * Starts at -1 so every bit reads dirty before the first pass; the constructor's invalidateAll
     * then narrows it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Sized 3 to match the three binding slots; setIncludes on index 0 says the root holds
        // app_bar_with_toolbar, whose binding goes into slot 1.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"app_bar_with_toolbar"}, new int[]{1}, new int[]{R.layout.app_bar_with_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The container is found by id rather than by binding tag and stored in slot 2, which the
        // constructor casts to FrameLayout for the parent.
        sparseIntArray.put(R.id.container, 2);
    }

    private AppBarContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[2]);
        AppBarBinding appBarBinding = (AppBarBinding) bindings[1];
        this.mboundView1 = appBarBinding;
        // Links the child binding to this one as its container, so the child is treated as part of
        // this binding rather than as a standalone one.
        setContainedBinding(appBarBinding);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mboundView10 = coordinatorLayout;
        // Clears the root's binding tag, then setRootTag marks the view as owned by this binding
        // so DataBindingUtil.getBinding can find it later.
        coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs any pending work on the included app bar binding right away, after this binding's
        // own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flag is checked under the same lock that invalidateAll and executeBindings use;
            // only if it is clean does the result depend on the included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView1.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated too, so a later hasPendingBindings reports true until
        // executeBindings flushes both.
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    public AppBarContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
