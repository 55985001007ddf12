/*
 * Concrete binding for calc_homa_ir: it finds the two input views by id in the inflated tree,
 * passes them to the parent, tags the root with itself and schedules a first rebind. The layout
 * has no variables, so its rebind cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class CalcHomaIrBindingImpl extends CalcHomaIrBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 0 is the root LinearLayout; civ_fasting_insulin takes slot 1 and
		// civ_fasting_glucose takes slot 2.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.civ_fasting_insulin, 1);
		sViewsWithIds.put(R.id.civ_fasting_glucose, 2);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	private long mDirtyFlags = -1L;

	public CalcHomaIrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 3 sizes the array for the root and the two id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private CalcHomaIrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent expects glucose first and insulin second, so slot 2 is passed before slot 1.
		// Swapping them would bind each field to the other view.
		super(bindingComponent, root, 0
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flag under the lock is the whole rebind, and hasPendingBindings returns
			// false until the next invalidateAll.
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
			// Nothing is bound in executeBindings(), so this flag only marks the binding as pending.
			this.mDirtyFlags = 1;
		}
		requestRebind();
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
