/*
 * Supplies RadioGroupsBinding with its root and two radio groups found by id; no variables or
 * observed fields are bound. mapBindings fills three slots: the root at 0, radio_group_search_by
 * at 1 and radio_group_db at 2. The dirty flag starts at -1, invalidateAll sets it to 1 before
 * requesting a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class RadioGroupsBindingImpl extends RadioGroupsBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.radio_group_search_by, 1);
		viewIds.put(R.id.radio_group_db, 2);
	}

	private long dirtyFlags = -1;

	public RadioGroupsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}

	private RadioGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 goes to dbRadioGroup and slot 1 to searchByRadioGroup, following the superclass
		// order.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (RadioGroup) bindings[2]
			, (RadioGroup) bindings[1]
			);
		// rootLayout here is the inherited field, already set by super.
		rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
