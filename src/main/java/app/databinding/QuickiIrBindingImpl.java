/*
 * Supplies QuickiIrBinding with its two calculator inputs, looked up by id, and keeps the root
 * LinearLayout from slot 0. mapBindings returns three slots: the root, insulin at 1 and glucose at
 * 2. A dirty flag, -1 when built, is set to 1 by invalidateAll, which then requests a rebind, and
 * reset to 0 by executeBindings; hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class QuickiIrBindingImpl extends QuickiIrBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();

		viewIds.put(R.id.civ_fasting_insulin, 1);
		viewIds.put(R.id.civ_fasting_glucose, 2);
	}

	private long dirtyFlags = -1;
	private final LinearLayout rootLayout;

	public QuickiIrBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}
	private QuickiIrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Glucose from slot 2 goes first and insulin from slot 1 second, matching the superclass
		// parameter order.
		super(bindingComponent, root, 0
				, (CalculatorInputView) bindings[2], (CalculatorInputView) bindings[1]
		);
		this.rootLayout =  (LinearLayout) bindings[0];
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
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}
}
