/*
 * Binds a screen of a toolbar, a scroll view, a field container, a send button and a preloader,
 * and hands them to ScrollFormBinding; it holds no variables or observed fields. mapBindings fills
 * a six-slot array with the root at 0, and the private constructor casts slots 1 to 5 in the
 * superclass's parameter order. The dirty flag starts at -1, invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class DocumentsBinding extends ScrollFormBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.toolbar, 1);
		viewIds.put(R.id.scroll_view, 2);
		viewIds.put(R.id.container_documents_fields, 3);
		viewIds.put(R.id.btn_send, 4);
		viewIds.put(R.id.shadow_preloader, 5);
	}

	private long dirtyFlags = -1;
	private final ConstraintLayout rootLayout;

	public DocumentsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
	}

	private DocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Button) bindings[4], (LinearLayout) bindings[3], (ScrollView) bindings[2],
				(ShadowPreloader) bindings[5], (View) bindings[1]);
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
