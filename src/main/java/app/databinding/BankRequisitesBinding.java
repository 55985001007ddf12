/*
 * Binds a form of a title, two text input layouts and two masked numeric fields, and passes them
 * to InputMaskFormBinding; it has no variables or observed fields. mapBindings fills a six-slot
 * array with the root at slot 0 and the mapped views at slots 1 to 5. The private constructor
 * casts each slot to the type the superclass expects. A dirty flag, -1 at first, is set to 1 by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings only checks that it isn't
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.InputMaskFixedNumericEditText;
import ru.torlenia.views.TextInputLayoutExtended;

public class BankRequisitesBinding extends InputMaskFormBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.tv_title_bank_requisites, 1);
		viewIds.put(R.id.til_bic, 2);
		viewIds.put(R.id.et_bik, 3);
		viewIds.put(R.id.til_receiver_account, 4);
		viewIds.put(R.id.et_receiver_account, 5);
	}

	private long dirtyFlags = -1;
	private final ConstraintLayout rootLayout;

	public BankRequisitesBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
	}

	private BankRequisitesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass order, not slot order: slot 3 (et_bik) comes before slot
		// 5, then layouts 2 and 4, then the title at 1.
		super(bindingComponent, root, 0, (InputMaskFixedNumericEditText) bindings[3],
				(InputMaskFixedNumericEditText) bindings[5], (TextInputLayoutExtended) bindings[2],
				(TextInputLayoutExtended) bindings[4], (TextView) bindings[1]);
		this.rootLayout =  (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
