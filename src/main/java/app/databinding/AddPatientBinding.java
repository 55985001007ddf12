/*
 * Binds a layout of two guidelines, an image, a title and a button, and passes those views to
 * GuidelineButtonBinding; it has no variables or observed fields. The public constructor lets
 * mapBindings gather the views into a six-slot array, and the private one casts slots 1 to 5 for
 * the superclass and keeps slot 0 as the root. The dirty flag starts at -1, invalidateAll sets it
 * to 1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class AddPatientBinding extends GuidelineButtonBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		// Slot numbers index the array that mapBindings returns, and slot 0 is the root, so the
		// size passed to it is 5 + 1 = 6.
		viewIds.put(R.id.guideline_left, 1);
		viewIds.put(R.id.guideline_right, 2);
		viewIds.put(R.id.iv_image, 3);
		viewIds.put(R.id.tv_title, 4);
		viewIds.put(R.id.btn_add_patient, 5);
	}

	private long dirtyFlags = -1;
	private final ConstraintLayout rootLayout;

	public AddPatientBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
	}

	private AddPatientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Button) bindings[5], (Guideline) bindings[1], (Guideline) bindings[2],
				(ImageView) bindings[3], (TextView) bindings[4]);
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
