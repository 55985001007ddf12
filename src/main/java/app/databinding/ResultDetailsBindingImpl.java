/*
 * Maps the views of the result-details layout into ResultDetailsBinding; the binding has no
 * variables, so binding only clears a dirty flag. The constructor collects 25 views through
 * sViewsWithIds, passes them to the superclass in its parameter order, clears two container tags
 * and asks for a first rebind. mDirtyFlags is read and written under the instance lock:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ImageTitleSubtitleView;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public class ResultDetailsBindingImpl extends ResultDetailsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView2;

    public ResultDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 25 views: indexes 0 and 1 are the two containers with no
        // entry in sViewsWithIds, and indexes 2 to 24 are the views mapped by id in the static
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ResultDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the index order: bindings[11]
        // (btn_more) comes first and bindings[22] (btn_sign) second. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (LinearLayout) bindings[11], (Button) bindings[22], (LinearLayout) bindings[21], (ConstraintLayout) bindings[9], (Guideline) bindings[3], (Guideline) bindings[5], (View) bindings[2], (ImageTitleSubtitleView) bindings[17], (ImageTitleSubtitleView) bindings[4], (ImageTitleSubtitleView) bindings[19], (ImageTitleSubtitleView) bindings[18], (ImageTitleSubtitleView) bindings[20], (ImageView) bindings[13], (ImageView) bindings[14], (RecyclerView) bindings[16], (ShadowPreloader) bindings[24], (TextView) bindings[15], (TextView) bindings[23], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[6], (VerticalProgressLineView) bindings[10]);
        // All bits set, so the binding counts as pending until executeBindings runs; invalidateAll
        // below sets it to 1 anyway.
        this.mDirtyFlags = -1;
        this.mboundView1 = (ConstraintLayout) bindings[0];
        // Clears the tag data binding uses to find this container, so the view keeps no binding
        // marker.
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[1];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the only effect, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each value is an index into the bindings array that the constructor reads back, e.g.
        // btn_sign at 22 becomes the superclass's Button argument.
        sparseIntArray.put(R.id.include, 2);
        sViewsWithIds.put(R.id.guideline_right, 3);
        sViewsWithIds.put(R.id.its_document, 4);
        sViewsWithIds.put(R.id.guideline_status_left, 5);
        sViewsWithIds.put(R.id.tv_title_status, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_status_description, 8);
        sViewsWithIds.put(R.id.container_collapsing, 9);
        sViewsWithIds.put(R.id.view_progress_line, 10);
        sViewsWithIds.put(R.id.btn_more, 11);
        sViewsWithIds.put(R.id.tv_title_more, 12);
        sViewsWithIds.put(R.id.iv_arrow, 13);
        sViewsWithIds.put(R.id.iv_clip, 14);
        sViewsWithIds.put(R.id.tv_attachments, 15);
        sViewsWithIds.put(R.id.rv_attachments, 16);
        sViewsWithIds.put(R.id.its_creation_date, 17);
        sViewsWithIds.put(R.id.its_reporting_period, 18);
        sViewsWithIds.put(R.id.its_patients_sent, 19);
        sViewsWithIds.put(R.id.its_reward, 20);
        sViewsWithIds.put(R.id.container_button_sign_background, 21);
        sViewsWithIds.put(R.id.btn_sign, 22);
        sViewsWithIds.put(R.id.tv_sign_helper_text, 23);
        sViewsWithIds.put(R.id.shadow_preloader, 24);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
