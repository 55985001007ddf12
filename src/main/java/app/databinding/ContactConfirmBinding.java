/*
 * Concrete binding for the contact-confirmation layout. The public constructor maps six ID'd views
 * plus the root into a 7-slot array, and the private constructor casts them into
 * BaseContactConfirmBinding's fields. With no variables or observed fields, the rebind cycle only
 * switches dirtyFlags between pending and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ImageTitleSubtitleView;
import ru.torlenia.views.ShadowPreloader;

public class ContactConfirmBinding extends BaseContactConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 come from view IDs. Slot 0 is read below as the root ConstraintLayout, so
     * mapBindings needs 7 slots.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.toolbar, 1);
        sViewIdMap.put(R.id.tv_title, 2);
        sViewIdMap.put(R.id.its_email, 3);
        sViewIdMap.put(R.id.its_phone, 4);
        sViewIdMap.put(R.id.btn_confirm, 5);
        sViewIdMap.put(R.id.shadow_preloader, 6);
    }

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    private ContactConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order. The button is
        // slot 5 but comes first, and the toolbar (slot 1) comes after the preloader (slot 6).
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (ImageTitleSubtitleView) bindings[3]
                , (ImageTitleSubtitleView) bindings[4]
                , (ShadowPreloader) bindings[6]
                , (View) bindings[1]
                , (TextView) bindings[2]

        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so executing only marks the binding clean.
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

    public ContactConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the highest mapped slot, 6, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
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
