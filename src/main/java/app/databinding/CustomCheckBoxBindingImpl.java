/*
 * Binds a layout whose root view is itself the CustomCheckBox, so the one-slot array from
 * mapBindings holds only that view, and it becomes the inherited checkBox field. No variables or
 * fields are observed, so invalidation sets and clears a flag without updating the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class CustomCheckBoxBindingImpl extends CustomCheckBoxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view besides the root needs an id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public CustomCheckBoxBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private CustomCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.torlenia.views.CustomCheckBox) bindings[0]
            );
        // The checkbox is also the root, so this resets the root's tag before setRootTag records
        // this binding on it.
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
