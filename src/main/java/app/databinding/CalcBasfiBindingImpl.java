/*
 * Concrete binding for the calculator question layout. It walks the inflated view tree once, picks
 * out the header and the ten seek bars by id, and hands them to the abstract parent; it keeps the
 * root LinearLayout itself. The layout binds no variables or expressions, so a dirty flag is the
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class CalcBasfiBindingImpl extends CalcBasfiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so these ids use slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.tv_header, 1);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_1, 2);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_2, 3);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_3, 4);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_4, 5);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_5, 6);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_6, 7);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_7, 8);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_8, 9);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_9, 10);
        sViewsWithIds.put(ru.torlenia.R.id.csb_question_10, 11);
    }
    // views
    private final LinearLayout rootLayout;

    public CalcBasfiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 12 covers the root at slot 0 plus the eleven id slots listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CalcBasfiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent constructor's parameter order, not by slot number. For example,
        // csb_question_1 in slot 2 goes first, and csb_question_10 in slot 11 goes second, into
        // csbQuestion10. Zero local fields are passed because nothing is observed.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[11]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[8]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[9]
            , (ru.torlenia.views.calculator.CalculatorSeekBar) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag, then registers this binding on the root view so the
        // binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
