/*
 * Binds a ConstraintLayout that contains an included empty-state layout, a CustomRecyclerView and
 * a ShadowPreloader, and passes them to the ListBinding superclass. The included binding is
 * registered as a child. Each of invalidateAll, hasPendingBindings and executeBindings handles
 * this binding's own flag word first, then forwards to that child, so a rebind of the parent also
 * reaches it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class PartnershopProgramsBinding extends ListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Four slots in all: the root at 0, the include at 1, and the two id-mapped views at 2 and
        // 3.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares that view 0 directly contains one include of
        // view_empty_partnershop_programs_documents, whose binding goes into slot 1.
        includes.setIncludes(
            0, new String[] {"view_empty_partnershop_programs_documents"}, new int[] {1}, new int[] {ru.torlenia.R.layout.view_empty_partnershop_programs_documents});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rv_items, 2);
        viewsWithIds.put(R.id.shadow_preloader, 3);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public PartnershopProgramsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PartnershopProgramsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the lowest flag bit, which is why invalidateAll sets 0x2
        // rather than 0x1.
        super(bindingComponent, root, 1
            , (GuidelineImageBinding) bindings[1]
            , (ru.torlenia.views.CustomRecyclerView) bindings[2]
            , (ru.torlenia.views.ShadowPreloader) bindings[3]
            );
        // Links the empty-state binding to this binding as its container before the first
        // invalidateAll cascades into it.
        setContainedBinding(this.emptyStateView);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        this.emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Runs the empty-state child's bindings in the same pass, mirroring the cascade in
        // invalidateAll.
        ViewDataBinding.executeBindingsOn(this.emptyStateView);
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
