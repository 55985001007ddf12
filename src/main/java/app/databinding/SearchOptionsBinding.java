/*
 * Binds a LinearLayout with two radio groups, found by the IDs radio_group_search_by and
 * radio_group_db. mapBindings fills three slots, with the root at 0 and the groups at 1 and 2. The
 * constructor passes the root as container and the groups in reverse slot order, then marks the
 * binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class SearchOptionsBinding extends RadioGroupsBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.radio_group_search_by, 1);
    viewsWithIds.put(R.id.radio_group_db, 2);
  }

  private long dirtyFlags = -1;

  public SearchOptionsBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
  }

  private SearchOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 2 (radio_group_db) comes before slot 1 (radio_group_search_by). Both are RadioGroup, so
    // a swap would compile but wire the wrong group.
    super(bindingComponent, view, 0, (LinearLayout) bindings[0], (RadioGroup) bindings[2], (RadioGroup) bindings[1]);
    // container is the root from slot 0. Its tag is cleared so it is not bound again as a layout.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // requestRebind schedules executeBindings, which only resets the flag here.
    requestRebind();
  }
}
