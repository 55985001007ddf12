/*
 * Binds a coordinator-layout screen that includes a toolbar layout and holds a fragment container.
 * The constructor maps the view tree into three slots, keeps the included toolbar binding and
 * marks everything dirty. executeBindings has no expressions of its own: it only clears the flag
 * and forwards to the toolbar binding. Pending state and invalidation always cover both this
 * binding and the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class AppBarContainerBinding extends FrameContainerBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // There are three slots in all: 0 is the coordinator root, 1 is the included toolbar and 2 is
    // the fragment container. The include sits inside view 0.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[]{"app_bar_with_toolbar"}, new int[]{1}, new int[]{R.layout.app_bar_with_toolbar});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fragment_container, 2);
  }

  private final CoordinatorLayout coordinatorLayout;

  private final AppBarBinding toolbarBinding;

  /**
   * It starts at -1, with every bit set, so the binding reports pending work before invalidateAll
   * has run.
   */
  private long dirtyFlags = -1;

  public AppBarContainerBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
  }

  private AppBarContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 2, the FrameLayout found by the fragment_container ID, goes to the superclass. The
    // local field count is 0 because nothing observable is bound.
    super(bindingComponent, view, 0, (FrameLayout) bindings[2]);
    this.toolbarBinding = (AppBarBinding) bindings[1];
    // This makes this binding the container of the toolbar binding, so the child follows it.
    setContainedBinding(toolbarBinding);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    // Clearing the tag that mapBindings read keeps the root from being treated as an unbound
    // layout view again.
    this.coordinatorLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // The toolbar binding still needs its own pending bindings flushed on each pass.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    // The binding is pending if either this binding or the included toolbar binding is dirty.
    if (toolbarBinding.hasPendingBindings())
      return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // The child is invalidated first, so the scheduled pass rebinds the toolbar as well.
    toolbarBinding.invalidateAll();
    requestRebind();
  }
}
