/*
 * Binds a coordinator layout holding an included app bar and a frame container; the frame goes to
 * FrameContainerBinding2 and the app bar's binding is kept as a child. Rebinding cascades:
 * invalidateAll marks both this binding and the child dirty, and hasPendingBindings is true if
 * either is dirty. executeBindings clears its own flag and then runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FragmentContainerBinding extends FrameContainerBinding2 {

	/**
	 * Three slots: the root at 0, the included app bar binding at 1 and fragment_container at 2.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
	private static final SparseIntArray viewIds;

	static {
		// the app bar layout is included into the root at binding index 1
		includes.setIncludes(0, new String[]{"app_bar_with_toolbar"}, new int[]{1}, new int[]{R.layout.app_bar_with_toolbar});
		viewIds = new SparseIntArray();
		viewIds.put(R.id.fragment_container, 2);
	}

	private long dirtyFlags = -1;
	private final AppBarBinding appBarBinding;
	private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

	public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}

	private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[2]);
		this.appBarBinding = (AppBarBinding) bindings[1];
		// Makes this binding the app bar binding's container, so the child's rebind requests go
		// through this binding.
		setContainedBinding(this.appBarBinding);
		this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
		executeBindingsOn(appBarBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (appBarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1;
		}
		// The child is invalidated before requestRebind, so the scheduled pass finds it dirty and
		// executeBindingsOn has work to do.
		appBarBinding.invalidateAll();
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
