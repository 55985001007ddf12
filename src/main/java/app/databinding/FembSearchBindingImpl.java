/*
 * Binds the femb search screen: a root ConstraintLayout, a CardView, a ProgressBar and an included
 * layout whose binding the code uses as searchBar. Unlike the layouts without includes, each step
 * of the binding cycle also reaches that child. invalidateAll invalidates the child,
 * executeBindings runs it, and hasPendingBindings asks it as well. The constructor registers the
 * child with setContainedBinding before invalidateAll runs, so the child is managed as part of
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FembSearchBindingImpl extends FembSearchBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// IncludedLayouts(4) matches the array size. setIncludes(1, ...) places the include inside
		// the view at slot 1 and puts its binding in slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(1, new String[] {"femb_search_content_layout"}, new int[] {2}, new int[] {R.layout.femb_search_content_layout});
		sViewsWithIds = new SparseIntArray();
		// Only the progress bar is found by id. The CardView at slot 1 is found through its layout
		// tag, which is why that tag is cleared below.
		sViewsWithIds.put(R.id.progress_bar, 3);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;

	/**
	 * With every bit set, hasPendingBindings() reports pending work even before invalidateAll() runs.
	 */
	private long mDirtyFlags = -1L;

	public FembSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 4 sizes the array for the root, the CardView, the included binding and the progress
		// bar.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private FembSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 holds the child binding that mapBindings created for the include rather than a
		// view, hence the cast to a binding type.
		super(bindingComponent, root, 1
			, (androidx.cardview.widget.CardView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) null
			, (android.widget.ProgressBar) bindings[3]
			, (ListWithErrorBinding) bindings[2]
			);
		this.cardView.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setContainedBinding(this.searchBar);
		setRootTag(root);
		// Must run after searchBar is assigned, because invalidateAll() calls searchBar.invalidateAll().
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
		// executeBindingsOn applies the included binding's pending work in the same pass; this
		// layout has no bindings of its own to apply.
		executeBindingsOn(searchBar);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		// The whole screen counts as pending while the included binding still has work, even when
		// this binding's own flag is 0.
		if (searchBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Uses 2 here, not the 1 set by the bindings without includes. searchBar.invalidateAll() runs
			// before x().
			this.mDirtyFlags = 2;
		}
		// Marks the child as pending too, so the one rebind requested next also refreshes the
		// included layout through executeBindings.
		searchBar.invalidateAll();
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
