/*
 * Fills ProductInfoBinding2 from a layout whose root is a ConstraintLayout. Seven ids map to slots
 * 1 to 7, and mapBindings walks the root into an eight-slot array. The private constructor casts
 * each slot and passes the views up. It then clears the root's layout tag, records this binding on
 * the root and queues the first pass. The layout has no variables, so the passes only clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class ProductInfoBindingImpl2 extends ProductInfoBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;
        // Guidelines take the first three slots in the order right, left, bottom, so
        // guidelineRight comes from slot 1 and guidelineBottom from slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_right, 1);
        sViewsWithIds.put(R.id.guideline_left, 2);
        sViewsWithIds.put(R.id.guideline_bottom, 3);
        sViewsWithIds.put(R.id.iv_product, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.tv_product_purpose, 6);
        sViewsWithIds.put(R.id.btn_about_product, 7);
    }
    // Поля вьюшек
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the binding reports pending work until invalidateAll in the
     * constructor narrows it to 0x1 and a pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ProductInfoBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductInfoBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
