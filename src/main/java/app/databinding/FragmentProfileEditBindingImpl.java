/*
 * Binds the profile edit screen: a constraint layout with a toolbar, a card view hosting an
 * included form layout, a scroll view and a shadow preloader. The constructor maps six slots and
 * hands four of them to the superclass, with two arguments left null. It then registers
 * appBarInclude as a contained binding before the first rebind request. executeBindings,
 * hasPendingBindings and invalidateAll each cover appBarInclude after this binding's own
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class FragmentProfileEditBindingImpl extends CoordinatorBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Only slot 1, the card view, hosts an include, and its binding goes to slot 3; slot 0
        // gets no includes entry.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(
                1
                , new String[] {"partial_profile_edit"}
                , new int[] {3}
                , new int[] {R.layout.partial_profile_edit});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.scroll_view, 4);
        viewsWithIds.put(R.id.shadow_preloader, 5);
    }
    // views
    private final ConstraintLayout constraintRoot;
    private final CardView cardView;
    private long dirtyFlags = -1L;

    public FragmentProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private FragmentProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: slot 3 (the included form) comes second and
        // slot 2 (the toolbar) comes last, typed only as View.
        super(bindingComponent, root, 2
                , null
                , (FormFieldsBinding) bindings[3]
                , null
                , (NestedScrollView) bindings[4]
                , (ShadowPreloader) bindings[5]
                , (View) bindings[2]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        setContainedBinding(appBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated before requestRebind, so both are marked dirty when the
        // scheduled pass runs.
        appBarInclude.invalidateAll();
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
