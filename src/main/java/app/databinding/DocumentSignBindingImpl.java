/*
 * Fills DocumentSignBinding from a layout whose root is a ConstraintLayout. The static map assigns
 * slots 1 to 22 to the named views, and mapBindings walks the root into a 23-slot array. The
 * private constructor casts each slot and hands all 22 views to the superclass in its alphabetical
 * parameter order. The root is then retagged and invalidateAll schedules the first pass, which
 * only clears mDirtyFlags because the layout declares no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public class DocumentSignBindingImpl extends DocumentSignBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;

        // Each id's slot is its value here; toolbar takes 1 and shadow_preloader 22, while slot 0
        // stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guideline_right, 2);
        sViewsWithIds.put(R.id.iv_info, 3);
        sViewsWithIds.put(R.id.tv_title_status, 4);
        sViewsWithIds.put(R.id.guideline_status_left, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_status_description, 7);
        sViewsWithIds.put(R.id.container_collapsing, 8);
        sViewsWithIds.put(R.id.view_progress_line, 9);
        sViewsWithIds.put(R.id.btn_more, 10);
        sViewsWithIds.put(R.id.tv_title_more, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.group_attachments, 13);
        sViewsWithIds.put(R.id.iv_clip, 14);
        sViewsWithIds.put(R.id.tv_attachments, 15);
        sViewsWithIds.put(R.id.rv_attachments, 16);
        sViewsWithIds.put(R.id.group_action_button, 17);
        sViewsWithIds.put(R.id.view_btn_action_shadow, 18);
        sViewsWithIds.put(R.id.container_button_sign_background, 19);
        sViewsWithIds.put(R.id.btn_action, 20);
        sViewsWithIds.put(R.id.tv_sign_helper_text, 21);
        sViewsWithIds.put(R.id.shadow_preloader, 22);
    }
    // Поля вьюшек
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DocumentSignBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the highest slot, 22, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DocumentSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 matches onFieldChange, which has no field to react to; for
        // example slot 20 (btn_action) is cast to Button and becomes btnAction, while slot 1
        // (toolbar) is only cast to View.
        super(bindingComponent, root, 0
            , (Button) bindings[20]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[19]
            , (ConstraintLayout) bindings[8]
            , (Group) bindings[17]
            , (Group) bindings[13]
            , (Guideline) bindings[2]
            , (Guideline) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[16]
            , (ShadowPreloader) bindings[22]
            , (View) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (View) bindings[18]
            , (VerticalProgressLineView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, before setRootTag records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows mDirtyFlags from -1 to 0x1 and queues the first binding pass once every field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction the flag is 0x1, so this returns true until the queued pass
        // calls executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to copy into views, so clearing the flag under the lock is the whole
        // pass; a later invalidateAll sets it again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
