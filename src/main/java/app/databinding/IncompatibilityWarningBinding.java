/*
 * Binds a warning screen layout with no bound variables: twelve views found by id plus the
 * ConstraintLayout root. The constructor maps the views, hands the twelve id-mapped ones to
 * ScreenListBinding, keeps the root itself and schedules an initial bind. Each binding pass only
 * clears the dirty flag.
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

public class IncompatibilityWarningBinding extends ScreenListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 12. mapBindings needs an array of 13 because slot 0 holds the
   * root, so adding an id means raising that size as well.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.container_warning_info_incompatibility, 3);
    sViewsWithIds.put(R.id.iv_image, 4);
    sViewsWithIds.put(R.id.tv_warning, 5);
    sViewsWithIds.put(R.id.guideline_left, 6);
    sViewsWithIds.put(R.id.guideline_right, 7);
    sViewsWithIds.put(R.id.tv_title_request, 8);
    sViewsWithIds.put(R.id.tv_title_confirmation, 9);
    sViewsWithIds.put(R.id.rv_agreements, 10);
    sViewsWithIds.put(R.id.btn_send, 11);
    sViewsWithIds.put(R.id.shadow_preloader, 12);
  }

  /**
   * The root view from slot 0, held here because the superclass takes only the id-mapped views.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so pending work is reported until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public IncompatibilityWarningBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private IncompatibilityWarningBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Argument order is fixed by the superclass constructor, not by slot number. For example, the
    // button from slot 11 goes first and the warning text from slot 5 goes last.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.ScrollView) bindings[2]
        , (ru.torlenia.views.ShadowPreloader) bindings[12]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag. setRootTag then associates this binding with the root view, and
    // invalidateAll requests the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist, so a pass only marks the binding clean.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
}
