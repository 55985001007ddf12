/*
 * Binds a ConstraintLayout holding two guidelines, a button and a title text, and passes them to
 * the superclass constructor. mapBindings fills a five-slot array from the id table, with the root
 * in slot 0, and the private constructor casts each slot. The layout has no variables or observed
 * fields, so rebinding only sets and clears a dirty flag under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ru.torlenia.R;

public class LastQuestionBinding extends CalcNestleResultBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow superclass order. guideline_right is slot 1 but is passed
        // third; guideline_left is slot 2 and is passed second.
        sViewsWithIds.put(R.id.guideline_right, 1);
        sViewsWithIds.put(R.id.guideline_left, 2);
        sViewsWithIds.put(R.id.btn_last_question, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public LastQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LastQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes first as slot 3, then slot 2, slot 1, and the title text at slot 4.
        // Swapping two slots of the same type would compile but give the superclass the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's lookup tag once it is stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    /**
     * Only zeroes the flag, because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the flag under the lock before requesting the rebind, so a check that runs in between
     * already reports pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is non-zero, that is, from construction or invalidateAll until
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false because no variable ids exist for this layout.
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
