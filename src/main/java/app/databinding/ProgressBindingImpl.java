/*
 * Binds a progress layout: a ConstraintLayout root with two guidelines, a ProgressBar and two text
 * views for the percentage and the size. The public constructor has mapBindings fill a six-slot
 * array by id, with the root at slot 0. The private constructor passes slots 1 to 5 to the base
 * class in slot order and keeps the root itself. The binding state is one dirty flag, set by
 * invalidateAll and cleared by executeBindings without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class ProgressBindingImpl extends ProgressBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Here the slot order happens to match the base constructor's parameter order, so slot n
        // is argument n.
        sViewsWithIds.put(R.id.guideline_left, 1);
        sViewsWithIds.put(R.id.guideline_right, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_percent, 4);
        sViewsWithIds.put(R.id.tv_progress_size, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public ProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept in this class's own private field, because the base constructor takes
        // no root parameter.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root at slot 0, before setRootTag
        // registers this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request comes after every field is set.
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
            // Returns true from construction until the first executeBindings, since invalidateAll
            // has set the flag to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so this only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
}
