/*
 * Concrete binding for a RelativeLayout root. mapBindings fills a three-slot array; slots 1 and 2
 * become the inherited bottomLayout and openSavedView, and slot 0 is kept privately as the root.
 * Construction clears the root's tag, registers this binding on the view and marks it dirty. Later
 * calls only toggle the dirty flag, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class BottomBarBindingImpl extends BottomBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsByKey;
    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.layout_bottom, 1);
        viewIdsByKey.put(R.id.tv_open_saved, 2);
    }

    /**
     * Root view from slot 0, kept so its layout tag can be cleared.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    private BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and value, but the value is not stored anywhere.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two ids registered in viewIdsByKey.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdsByKey));
    }

}
