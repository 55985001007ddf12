/*
 * Binds a screen whose scroll container holds an included content layout with its own binding,
 * plus a ShadowPreloader. It maps the views once, wires the included binding as a contained child,
 * and forwards each lifecycle step to it: executeBindings runs the child's bindings,
 * hasPendingBindings also asks the child, and invalidateAll invalidates the child before
 * requesting a rebind. The layout has no variables, so the dirty flag and the child's state are
 * all that change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SurveyDetailsBindingImpl extends SurveyDetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the scroll view at 1, the included binding at 2 and the
        // preloader at 3, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // the content layout is included as binding 2 inside the view at index 1
        sIncludes.setIncludes(1
            , new String[] {"survey_details_content_layout"}
            , new int[] {2}
            , new int[] {ru.torlenia.R.layout.survey_details_content_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.shadow_preloader, 3);
    }

    public SurveyDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SurveyDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared here because of the included binding. The child binding from
        // slot 2 is passed first, as SurveyStartBinding, and the scroll view from slot 1 is passed
        // third.
        super(bindingComponent, root, 1
            , (SurveyStartBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[3]
            );
        // Makes the included binding a child of this one, so it follows this binding's rebinds.
        setContainedBinding(emptyState);
        // this.root is the inherited field holding the ConstraintLayout from slot 0. setRootTag
        // below uses the constructor parameter of the same name instead.
        this.root.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pending work.
        ViewDataBinding.executeBindingsOn(emptyState);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the child has unexecuted bindings, even if this
        // binding's flag is 0.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, not the 0x1 used by the flat bindings. hasPendingBindings only tests
            // for non-zero, so either bit marks the binding pending.
            this.mDirtyFlags = 0x2L;
        }
        // Invalidates the child before requesting this binding's rebind, so both are refreshed
        // together.
        this.emptyState.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
