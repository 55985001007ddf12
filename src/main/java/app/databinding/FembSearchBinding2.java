/*
 * Binds a ConstraintLayout root that includes a search content layout. It has two slots and no
 * views mapped by ID: slot 0 is the root and slot 1 is the include. The searchBar binding held by
 * the superclass is registered as contained. That binding is flushed on each executeBindings,
 * checked in hasPendingBindings and invalidated along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FembSearchBinding2 extends FembSearchBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // There are two slots; the include lives inside view 0 and takes slot 1.
    includes = new ViewDataBinding.IncludedLayouts(2);
    includes.setIncludes(0, new String[]{"femb_search_content_layout"}, new int[]{1}, new int[]{R.layout.femb_search_content_layout});
    // With a null table no view is looked up by ID; only the root and the include are mapped.
    viewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public FembSearchBinding2(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
  }

  private FembSearchBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The local field count is 1 here. Two arguments are passed as null, and slot 1 is cast to
    // ListWithErrorBinding.
    super(bindingComponent, view, 1, null, (ConstraintLayout) bindings[0], null, (ListWithErrorBinding) bindings[1]);
    this.contentLayout.setTag(null);
    // This must follow super, which sets searchBar.
    setContainedBinding(searchBar);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(searchBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    // The binding is pending if this one is dirty or searchBar still has work.
    if (searchBar.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value counts as pending; executeBindings resets it to 0.
      dirtyFlags = 2;
    }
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
