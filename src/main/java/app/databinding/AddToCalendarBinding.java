/*
 * Binds a layout whose root LinearLayout holds one id-mapped TextView, passing both views into the
 * SimpleTextBinding base fields. The public constructor has mapBindings walk the view tree into a
 * two-slot array, and the private constructor casts those slots. There are no variables or
 * observed fields, so the dirty flag only records that a rebind is owed, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.view.View;

import ru.torlenia.R;

public class AddToCalendarBinding extends SimpleTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the TextView in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_add_on_calendar, 1);
    }

    public AddToCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are needed: the root at 0 plus the single mapped id at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddToCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The base constructor sets linearLayout from slot 0, so it is already usable here.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // sets it back to zero.
                mDirtyFlags = 0x1L;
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
