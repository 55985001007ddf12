/*
 * Supplies GokeBinding with seven views found by id plus the root LinearLayout at slot 0; it binds
 * no variables. mapBindings is asked for eight slots, one per mapped id plus the root. Its only
 * state is a dirty flag that starts at -1, becomes 1 on invalidateAll and returns to 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class GokeBindingImpl extends GokeBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();

		viewIds.put(R.id.cs_edemas, 1);
		viewIds.put(R.id.cs_proteinuria, 2);
		viewIds.put(R.id.civ_systolic_blood_pressure, 3);
		viewIds.put(R.id.civ_diastolic_blood_pressure, 4);
		viewIds.put(R.id.cs_first_symptoms_pregnancy_period, 5);
		viewIds.put(R.id.cs_chronic_hypoxia, 6);
		viewIds.put(R.id.cs_background_disease, 7);
	}

	private long dirtyFlags = -1;

	public GokeBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
	}
	private GokeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are reordered to match the superclass: diastolic 4 before systolic 3, then the
		// root at 0, then spinners 7, 6, 1, 5 and 2 for background disease, chronic hypoxia,
		// edemas, first symptoms and proteinuria.
		super(bindingComponent, root, 0
				, (CalculatorInputView) bindings[4], (CalculatorInputView) bindings[3]
				, (LinearLayout) bindings[0]
				, (CalculatorSpinner) bindings[7]
				, (CalculatorSpinner) bindings[6]
				, (CalculatorSpinner) bindings[1]
				, (CalculatorSpinner) bindings[5]
				, (CalculatorSpinner) bindings[2]
		);
		// rootLayout is the inherited field that super has just set, so it already holds the root
		// here.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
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
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}
}
