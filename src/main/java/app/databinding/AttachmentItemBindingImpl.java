/*
 * Binds an attachment list row: the public constructor has ViewDataBinding find six views by id in
 * an already inflated tree. It passes them to the ListItemBinding constructor and then tracks
 * whether a rebind is pending. The steps run in order: mapBindings, the superclass constructor,
 * tag cleanup, registering the binding on the root, and finally invalidateAll. No variables or
 * observable fields are bound, so a rebind pass does nothing except clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class AttachmentItemBindingImpl extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is given a slot in the array that mapBindings returns; slot 0 is the root, so
        // these six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_attach, 2);
        sViewsWithIds.put(R.id.tv_file_name, 3);
        sViewsWithIds.put(R.id.tv_file_size, 4);
        sViewsWithIds.put(R.id.guideline_delete_button, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1L sets every bit, so a brand-new object counts as dirty; invalidateAll then narrows it to
     * 1L and executeBindings resets it to 0, which is what hasPendingBindings tests.
     */
    private long bindingFlags = -1L;

    public AttachmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus slots 1 to 6 from sViewsWithIds; a larger
        // index added to the table without raising this count would not fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched to parameters by position, not by id; for example iv_delete was given
        // slot 6, so bindings[6] goes in as the third argument. Neighbours of the same type, such
        // as the three TextViews, can be swapped without any compile or cast error.
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, once it has been read, so
        // the view's tag is free for other use.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this instance's lock, so calls from different
        // threads see a consistent value.
        synchronized (this) {
            bindingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return bindingFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.bindingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is accepted, because this layout
        // declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
