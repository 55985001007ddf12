/*
 * Binds a topic detail layout to TopicDetailBindingBase: a status line, a title, question-count
 * and required-time texts, a WebView description, a start button, a state info text and a
 * ProgressBar. The public constructor has mapBindings fill a nine-slot array by id, with the
 * ConstraintLayout root at slot 0. The private constructor casts every slot into the base class.
 * The binding state is one dirty flag, set by invalidateAll and cleared by executeBindings without
 * writing to views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class TopicDetailBindingImpl extends TopicDetailBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 8 pair with the casts below. For example, wv_description at 5 is cast to
        // WebView, so that id must be on a WebView.
        sViewsWithIds.put(R.id.tv_user_status, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_question_count, 3);
        sViewsWithIds.put(R.id.tv_required_time, 4);
        sViewsWithIds.put(R.id.wv_description, 5);
        sViewsWithIds.put(R.id.btn_start, 6);
        sViewsWithIds.put(R.id.tv_state_info, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public TopicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TopicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the button in slot 6, the root in slot 0,
        // and the ProgressBar in slot 8, followed by the text views and finally the WebView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            );
        // rootLayout is set by the super call from slot 0. Its tag is cleared before setRootTag
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag becomes 1 and a rebind is requested once construction is otherwise done.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
            // Only the flag is reset, so after a rebind hasPendingBindings returns false and the
            // views are unchanged.
            mDirtyFlags = 0;
        }
    }
}
