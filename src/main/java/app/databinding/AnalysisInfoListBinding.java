/*
 * Binds a layout that has no bound variables. The constructor collects the layout's views into an
 * array and hands them to FragmentTabletAnalysisBinding. After that, the rebind methods only
 * manage a dirty flag, because there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class AnalysisInfoListBinding extends FragmentTabletAnalysisBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root, so ids
   * use slots 1 to 5, and the size passed below (6) must be one more than the highest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.container_fragments_list, 2);
    sViewsWithIds.put(R.id.container_analysis_info_list, 3);
    sViewsWithIds.put(R.id.rv_analysis_info_list, 4);
    sViewsWithIds.put(R.id.container_analysis_info_list_item, 5);
  }

  /**
   * Starts with every bit set (-1), so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public AnalysisInfoListBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AnalysisInfoListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // bindings[0] is the root, passed as a LinearLayout. Each cast must match the view class in
    // the layout, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.secondLinearLayout.setTag(null);
    // Attaches this binding to the root view; invalidateAll then schedules the first, empty
    // binding pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions, so a binding pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }
}
