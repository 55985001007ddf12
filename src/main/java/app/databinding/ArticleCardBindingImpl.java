/*
 * Concrete binding that maps a ConstraintLayout card's two guidelines, image and two text views
 * into the inherited fields, and tracks only whether a rebind is pending. The public constructor
 * has mapBindings walk the view tree into a six-slot array. The private constructor casts those
 * slots into the superclass, clears the root tag, attaches itself to the root and marks everything
 * dirty. With no variables or observed fields, executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ArticleCardBindingImpl extends ImageTitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsByKey;
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 is left for the
        // root, so R.id.iv_image lands at index 3.
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.guideline_image_right, 1);
        viewIdsByKey.put(R.id.guideline_right, 2);
        viewIdsByKey.put(R.id.iv_image, 3);
        viewIdsByKey.put(R.id.tv_title, 4);
        viewIdsByKey.put(R.id.tv_subtitle, 5);
    }

    /**
     * Starts as -1 (all bits set), so the binding counts as pending from the moment it exists.
     */
    private long dirtyFlags = -1;

    private ArticleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not index order: slot 5
        // (tv_subtitle) comes before slot 4 (tv_title).
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[1], (Guideline) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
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

    public ArticleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdsByKey));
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
