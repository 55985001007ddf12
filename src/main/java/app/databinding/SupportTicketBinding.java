/*
 * Concrete binding for a support ticket form: name, email, category and suggestion inputs with
 * their layouts, an attach button, an attachment list, a send button, a logo and a preloader. Its
 * constructor maps twenty ids plus the root into an array, passes twenty-one views to
 * FeedbackFragmentBinding, tags the root and schedules a rebind. After that the dirty flag is its
 * only state, set by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class SupportTicketBinding extends FeedbackFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty ids take slots 1 to 20; with slot 0 for the root, that gives the array size of 21
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.til_name, 7);
        sViewsWithIds.put(R.id.et_name, 8);
        sViewsWithIds.put(R.id.til_email, 9);
        sViewsWithIds.put(R.id.et_email, 10);
        sViewsWithIds.put(R.id.til_ticket_category, 11);
        sViewsWithIds.put(R.id.et_category, 12);
        sViewsWithIds.put(R.id.iv_arrow, 13);
        sViewsWithIds.put(R.id.til_suggestion, 14);
        sViewsWithIds.put(R.id.et_suggestion, 15);
        sViewsWithIds.put(R.id.btn_attach_file, 16);
        sViewsWithIds.put(R.id.tv_title_file_size_limit, 17);
        sViewsWithIds.put(R.id.rv_attachments, 18);
        sViewsWithIds.put(R.id.btn_send, 19);
        sViewsWithIds.put(R.id.shadow_preloader, 20);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;

    public SupportTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SupportTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. bindings[0] is the root FrameLayout and goes in fourth. The
        // three TextInputLayoutExtended views at 9, 7 and 14 share a type, so mixing up their
        // indices would not fail at compile time.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (ru.torlenia.views.NameEditText) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (ru.torlenia.views.ShadowPreloader) bindings[20]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[9]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[7]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[14]
            , (ru.torlenia.views.ButtonTextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        // rootLayout is not declared here, so this clears the tag on the superclass's field.
        // setRootTag then links this binding to the view passed in.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; with no variables or observed fields, there is nothing else
            // to write to the views.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings() and invalidateAll() write them with. Only this
        // binding's own flags count, since it has no included bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so a caller can tell nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind on a field change, matching the local field count of 0 passed to
        // the superclass.
        return false;
    }
}
