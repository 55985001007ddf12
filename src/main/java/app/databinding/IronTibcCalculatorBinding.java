/*
 * Binds a LinearLayout holding two calculator input views and passes them to the superclass
 * constructor. mapBindings fills a three-slot array from the id table, with the root in slot 0 and
 * the inputs in slots 1 and 2. The layout has no variables or observed fields, so what remains is
 * a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.torlenia.R;

public class IronTibcCalculatorBinding extends CalcTransferrinSaturationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        // Null because the layout contains no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // civ_iron takes slot 1 and civ_tibc slot 2, and the superclass receives them in that same
        // order.
        sViewsWithIds.put(R.id.civ_iron, 1);
        sViewsWithIds.put(R.id.civ_tibc, 2);
    }

    public IronTibcCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IronTibcCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at either id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag once the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Nothing to write into views, so the method only zeroes the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
        // A non-zero flag means a rebind is still outstanding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id because no variables exist.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
