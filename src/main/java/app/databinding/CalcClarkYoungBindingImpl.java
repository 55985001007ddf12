/*
 * Builds the concrete binding for calc_clark_young by finding its views in an inflated tree and
 * handing them to the abstract parent. The layout declares no variables or observables, so the
 * binding cycle tracks a single dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class CalcClarkYoungBindingImpl extends CalcClarkYoungBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
		// LinearLayout, so the ids take slots 1 to 4.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cs_method, 1);
		sViewsWithIds.put(R.id.civ_adult_dose, 2);
		sViewsWithIds.put(R.id.civ_clark_young_child_body_mass, 3);
		sViewsWithIds.put(R.id.civ_child_age, 4);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	private long mDirtyFlags = -1L;

	public CalcClarkYoungBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 5 is the array size: the root plus the four id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private CalcClarkYoungBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes zero observable local fields. Each cast takes the slot given to that view's id
		// above; for example, civ_adult_dose is slot 2 and goes to civAdultDose.
		super(bindingComponent, root, 0
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[4]
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
			, (ru.torlenia.views.calculator.CalculatorSpinner) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the lookup tag the layout put on the root; setRootTag then stores this binding on
		// the root in its place.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Leaves the binding pending from the start, so the first scheduled rebind runs
		// executeBindings once.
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
			// The layout has no variables, so executeBindings() only clears this flag.
			this.mDirtyFlags = 1;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported as needing a rebind.
        return false;
    }
}
