/*
 * Binds a ConstraintLayout filter panel. It holds a switch with a title, two ConstraintLayout rows
 * for specialization and region (each with title text, selected-value text and an image) and a
 * clear-filters button. mapBindings fills twelve slots: the root at 0 and eleven views found by ID
 * at 1 to 11. The constructor casts these and passes them in the superclass's parameter order.
 * Nothing is bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FilterPanelBinding extends SwitchPanelBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.tv_title_only_my_programs, 1);
    viewsWithIds.put(R.id.switch_only_my_programs, 2);
    viewsWithIds.put(R.id.tv_title_specialization, 3);
    viewsWithIds.put(R.id.btn_specialization, 4);
    viewsWithIds.put(R.id.tv_selected_specialization, 5);
    viewsWithIds.put(R.id.imageView9, 6);
    viewsWithIds.put(R.id.tv_title_region, 7);
    viewsWithIds.put(R.id.btn_region, 8);
    viewsWithIds.put(R.id.tv_selected_regions, 9);
    viewsWithIds.put(R.id.imageView10, 10);
    // The highest slot used is 11, so the count passed to mapBindings must be at least 12.
    viewsWithIds.put(R.id.btn_clear_filters, 11);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public FilterPanelBinding(DataBindingComponent bindingComponent, View view) {
    // The count of 12 is the root plus the eleven IDs above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
  }

  private FilterPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots 8 and 4 come from btn_region and btn_specialization, yet they are cast to
    // ConstraintLayout. Each cast must match the real view type in the layout, or a
    // ClassCastException is thrown.
    super(bindingComponent, view, 0, (Button) bindings[11], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[4], (ImageView) bindings[10], (ImageView) bindings[6], (Switch) bindings[2], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // rootLayout is slot 0. Its tag is cleared so it is not bound again as a layout.
    this.rootLayout.setTag(null);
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
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
