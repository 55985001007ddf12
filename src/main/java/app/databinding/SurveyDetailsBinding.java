/*
 * Concrete binding for a survey details screen whose card view includes another layout as a
 * SurveyStartBinding. It maps five slots, passes the root, scroll view, preloader and included
 * binding to SurveyDetailsBindingBase, and keeps the card for itself. Pending checks, invalidation
 * and execution each act on this binding first and then on the included one, so the two stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SurveyDetailsBinding extends SurveyDetailsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the binding count given to mapBindings: root, card, included layout,
        // scroll view and preloader.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // the content layout is included into the card (view 1) as binding 2
        sIncludes.setIncludes(1, 
            new String[] {"survey_details_content_layout"},
            new int[] {2},
            new int[] {ru.torlenia.R.layout.survey_details_content_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.scroll_view, 3);
        sViewsWithIds.put(ru.torlenia.R.id.shadow_preloader, 4);
    }
    private final androidx.cardview.widget.CardView cardView;
    private long mDirtyFlags = -1L;

    public SurveyDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SurveyDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the sibling bindings in this package pass 0.
        super(bindingComponent, root, 1
            , (SurveyStartBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (ru.torlenia.views.ShadowPreloader) bindings[4]
            );
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.emptyState);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Clears its own flags first, then hands the included binding to ViewDataBinding.executeBindingsOn.
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the included binding still has any, even when this binding's
        // own flags are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and leaves bit 0x1 clear. The included binding is then marked
                // through its own invalidateAll().
                mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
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
