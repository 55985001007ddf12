/*
 * Binds an AppBarLayout-rooted profile header that holds a collapsing toolbar and an included
 * profile_view_header layout. There is no view-ID map: mapBindings fills a 3-slot array with the
 * root in slot 0, the CollapsingToolbarLayout in slot 1 and the included binding in slot 2.
 * invalidateAll, executeBindings and hasPendingBindings each handle dirtyFlags and then forward to
 * toolbarContent, so the included binding stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torlenia.R;

public class ProfileCollapsingBinding extends CollapsingToolbarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIdMap;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 1, the CollapsingToolbarLayout. Its binding is stored in
        // slot 2 and cast to UserAvatarBinding below.
        sIncludes.setIncludes(
                1
                , new String[]{"profile_view_header"}
                , new int[]{2}
                , new int[]{R.layout.profile_view_header}
        );
        // No view is looked up by ID, so slots are filled only from layout tags and the include
        // table.
        sViewIdMap = null;
    }

    private final AppBarLayout appBarLayout2;

    private long dirtyFlags = -1L;

    private ProfileCollapsingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CollapsingToolbarLayout) bindings[1]
                , (UserAvatarBinding) bindings[2]

        );
        this.appBarLayout.setTag(null);
        // Registers toolbarContent as a child binding so it shares this binding's lifecycle owner.
        setContainedBinding(this.toolbarContent);

        this.appBarLayout2 = (AppBarLayout) bindings[0];
        this.appBarLayout2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the synchronized block, so its lock is never taken while
        // this one is held.
        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The child is invalidated together with the parent, so one rebind refreshes both.
        this.toolbarContent.invalidateAll();
        requestRebind();
    }

    public ProfileCollapsingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the collapsing toolbar and the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIdMap));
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
