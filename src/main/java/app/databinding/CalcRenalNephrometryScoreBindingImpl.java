/*
 * Builds the binding for calc_renal_nephrometry_score from an inflated view tree. mapBindings
 * collects the root and six id-mapped views into an array, and the private constructor casts each
 * slot to the parent's field type. After that the root is tagged and a rebind is requested. The
 * layout has no variables, so the rebind path only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class CalcRenalNephrometryScoreBindingImpl extends CalcRenalNephrometryScoreBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots run from 1 to 6 in the order listed here; slot 0 is reserved for the root
		// LinearLayout.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.civ_max_diameter, 1);
		sViewsWithIds.put(R.id.cs_exophytic_endophytic_growth, 2);
		sViewsWithIds.put(R.id.civ_distance_from_the_collecting_system, 3);
		sViewsWithIds.put(R.id.cs_front_rear_localization, 4);
		sViewsWithIds.put(R.id.cs_localization_relative_to_the_pole_line, 5);
		sViewsWithIds.put(R.id.cb_hilar_tumor, 6);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	private long mDirtyFlags = -1L;

	public CalcRenalNephrometryScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 7 covers the root plus the six id-mapped views, whose highest slot is 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private CalcRenalNephrometryScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The CheckBox from slot 6 comes first because the parent lists it first. For example,
		// civ_max_diameter at slot 1 is passed third and lands in civMaxDiameter.
		super(bindingComponent, root, 0
			, (android.widget.CheckBox) bindings[6]
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
			, (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
			, (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
			, (ru.torlenia.views.calculator.CalculatorSpinner) bindings[4]
			, (ru.torlenia.views.calculator.CalculatorSpinner) bindings[5]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Removes the layout's lookup tag from the root before setRootTag stores this binding
		// there.
		this.mboundView0.setTag(null);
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
			// executeBindings() binds nothing and only clears this flag.
			this.mDirtyFlags = 1;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this layout knows no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
