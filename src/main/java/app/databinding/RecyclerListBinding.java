/*
 * Binds a ConstraintLayout list screen that holds an empty-state view, a swipe refresh layout, a
 * custom recycler view and a shadow preloader. mapBindings fills five slots: the root at 0 and
 * four views found by ID at 1 to 4. The constructor clears the root's tag, stores the binding on
 * it and marks it dirty. No variables exist, so executeBindings only resets the flag and
 * setVariable refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public class RecyclerListBinding extends SurveysBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.empty_view, 1);
    viewsWithIds.put(R.id.swipe_refresh_layout, 2);
    viewsWithIds.put(R.id.recycle_view, 3);
    viewsWithIds.put(R.id.shadow_preloader, 4);
  }

  /**
   * It starts at -1, so the binding reports pending work until the first pass.
   */
  private long dirtyFlags = -1;

  public RecyclerListBinding(DataBindingComponent bindingComponent, View view) {
    // The count of 5 is the root plus the four IDs above; slot 4 is the highest used.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
  }

  private RecyclerListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // empty_view is taken as a plain View, so any widget type works there; the other casts need
    // the exact types. Index 0 becomes contentLayout in the superclass.
    super(bindingComponent, view, 0, (View) bindings[1], (CustomRecyclerView) bindings[3], (ConstraintLayout) bindings[0], (ShadowPreloader) bindings[4], (SwipeRefreshLayout) bindings[2]);
    // contentLayout is slot 0. Its tag is cleared so it is not bound again as a layout.
    this.contentLayout.setTag(null);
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
    // requestRebind schedules executeBindings instead of running it at once.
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
