/*
 * Binds a ConstraintLayout holding three guidelines, a header LinearLayout, a Button, an
 * ImageButton, a product ImageView and five TextViews. It finds each view by id and passes it to
 * the ActionPanelBinding2 superclass. It declares no variables and observes no fields, so the
 * rebind cycle sets and clears a flag without changing any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class ProductHeaderBinding extends ActionPanelBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Twelve ids fill slots 1 to 12; slot 0 is the root ConstraintLayout.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.guideline_right, 1);
        viewsWithIds.put(R.id.guideline_left, 2);
        viewsWithIds.put(R.id.guideline_bottom, 3);
        viewsWithIds.put(R.id.ll_header, 4);
        viewsWithIds.put(R.id.btn_last_question, 5);
        viewsWithIds.put(R.id.tv_warning, 6);
        viewsWithIds.put(R.id.tv_header, 7);
        viewsWithIds.put(R.id.tv_product_type, 8);
        viewsWithIds.put(R.id.tv_product_name, 9);
        viewsWithIds.put(R.id.tv_product_dosage, 10);
        viewsWithIds.put(R.id.iv_product, 11);
        viewsWithIds.put(R.id.btn_about_product, 12);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ProductHeaderBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 slots are the root plus the twelve mapped ids; the count must rise with every id
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private ProductHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btn_about_product from
        // slot 12 comes first, btn_last_question from slot 5 second, and the guidelines go bottom,
        // left, right from slots 3, 2, 1. A mismatch either throws ClassCastException or quietly
        // puts one TextView into another's field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The root is kept in a private field of its own; it is not among the superclass
        // arguments.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
