/*
 * Binds a code entry layout. The public constructor collects the root and fourteen id-mapped
 * views, including the code field, error and timer texts, a resend button, a progress bar and a
 * preloader. It hands the fourteen views to the parent in the parent's parameter order, keeps the
 * root and schedules a first pass. There are no variables or observed fields, so the dirty flag
 * only tracks whether a pass was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class PinCodeBinding extends PhoneSmsConfirmationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 14, leaving slot 0 for the root. These slot numbers must agree with
     * the array size and with the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.guideline_bottom, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.tv_info2, 10);
        sViewsWithIds.put(R.id.btn_resend, 11);
        sViewsWithIds.put(R.id.pb_local, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.shadow_preloader, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    /**
     * -1L reports a pending bind until the first executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public PinCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root plus the 14 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PinCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in the parent's order, not by slot: bindings[11] is btn_resend,
        // bindings[2] is the content container and bindings[8] is et_code. The three guidelines
        // arrive as bottom (5), left (3), right (4). A cast that does not match the view's type in
        // the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (ru.torlenia.views.PinEntryEditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ScrollView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass once the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
