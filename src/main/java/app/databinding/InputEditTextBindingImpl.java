/*
 * Binds a layout whose root is the extended text input layout itself and whose only other mapped
 * view is the edit text. The constructor maps two slots, passes both views to the superclass,
 * clears the root's tag and requests a first pass. executeBindings does nothing but reset
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.TextInputLayoutExtended;

public class InputEditTextBindingImpl extends InputFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.edit_text, 1);
    }
    private long dirtyFlags = -1L;

    public InputEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and edit_text at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private InputEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so the inherited inputLayout field refers to the root view
        // and this class keeps no separate root field.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (TextInputLayoutExtended) bindings[0]);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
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
