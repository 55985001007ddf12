/*
 * Binds a slider row to SliderBinding's fields: a title, a value text and a SeekBar inside a
 * LinearLayout. Unlike the sibling bindings, this class keeps no private root field; slot 0 is
 * passed to the parent constructor along with slots 3, 1 and 2. The rebind cycle only switches
 * dirtyFlags, because there are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class SeekBarItemBinding extends SliderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.tv_title, 1);
        sViewIdMap.put(R.id.tv_value, 2);
        sViewIdMap.put(R.id.seek_bar, 3);
    }

    private long dirtyFlags = -1L;

    private SeekBarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout (slot 0) goes first, then the SeekBar (slot 3) before the title
        // and value texts (slots 1 and 2).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (SeekBar) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]

        );
        this.sliderContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }
        requestRebind();
    }

    public SeekBarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: three ID'd views plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
