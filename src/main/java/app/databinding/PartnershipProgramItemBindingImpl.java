/*
 * Concrete ActionCardBinding for a LinearLayout root with two images, three text views and a
 * button. mapBindings fills a seven-slot array from the ids below. The private constructor passes
 * slots 1 to 6 to the superclass in its own order and keeps slot 0 as the root. No variables or
 * observed fields are used, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class PartnershipProgramItemBindingImpl extends ActionCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsByKey;
    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.iv_image, 1);
        viewIdsByKey.put(R.id.iv_curve, 2);
        viewIdsByKey.put(R.id.tv_page_number, 3);
        viewIdsByKey.put(R.id.tv_title, 4);
        viewIdsByKey.put(R.id.tv_description, 5);
        viewIdsByKey.put(R.id.btn_open_partnership_programs, 6);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private PartnershipProgramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters: slot 6 (the button) comes first, then slot 2
        // (iv_curve) before slot 1 (iv_image), and the text views as slots 5, 3, 4.
        super(bindingComponent, view, 0, (Button) bindings[6], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done, before setRootTag attaches this
        // binding to the view.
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

    public PartnershipProgramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdsByKey));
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
