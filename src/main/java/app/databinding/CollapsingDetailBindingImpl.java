/*
 * Binds a collapsing detail screen: a CoordinatorLayout root with a toolbar, title and description
 * texts, a portraits RecyclerView, a "more" button, a footer and a ShadowPreloader. The public
 * constructor maps the tree into a nine-slot array, and the private constructor casts the slots
 * into the base class ActivityFenneTraPortraitsBinding. No variable or observable field is
 * supported: setVariable and onFieldChange both return false. The binding state is a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class CollapsingDetailBindingImpl extends ActivityFenneTraPortraitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 8 pair with the casts in the private constructor. For example,
        // shadow_preloader at 8 becomes the ShadowPreloader argument.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.rvPortraits, 4);
        sViewsWithIds.put(R.id.tvMoreInfo, 5);
        sViewsWithIds.put(R.id.btnMore, 6);
        sViewsWithIds.put(R.id.tvFooter, 7);
        sViewsWithIds.put(R.id.shadow_preloader, 8);
    }
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public CollapsingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CollapsingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order: the button from slot 6 comes first,
        // then the root CoordinatorLayout from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ru.torlenia.views.ShadowPreloader) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // coordinatorLayout exists only after the super call has set it from slot 0. Clearing its
        // tag drops the marker mapBindings read.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind. The later executeBindings then resets the
        // flag to 0.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected, because the layout declares no variables for this binding to
     * accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The super call passes 0 observed local fields, so there is no change to react to and false
     * is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
