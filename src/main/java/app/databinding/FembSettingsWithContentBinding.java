/*
 * Binds a scroll view whose content is an included femb_settings_content layout, held as
 * contentBinding. This binding keeps its own dirty flag and forwards every invalidate, pending
 * check and binding pass to the included binding, so the two are always updated together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class FembSettingsWithContentBinding extends FragmentFembSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

  static {
    // Declares one include under the root at slot 0: the view tagged femb_settings_content goes
    // into bindings[1] and is bound with the femb_settings_content layout. The sizes of 2 here and
    // in mapBindings cover the root plus this include.
    sIncludes.setIncludes(0, 
            new String[] {"femb_settings_content"},
            new int[] {1},
            new int[] { R.layout.femb_settings_content});
  }

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public FembSettingsWithContentBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FembSettingsWithContentBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Passes 1 as the local field count. The card view and frame layout are passed as null, which
    // is why those superclass fields are @Nullable; the scroll view is the root at slot 0.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) null
        , (android.widget.FrameLayout) null
        , (RadioGroupsBinding) bindings[1]
        , (android.widget.ScrollView) bindings[0]
        );
    // Links contentBinding to this binding so its rebind requests are routed through this one.
    this.setContainedBinding(this.contentBinding);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending pass right after clearing this one, so its views are
    // current when this call returns.
    ViewDataBinding.executeBindingsOn(contentBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending work for this one.
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit value 2 rather than 1; any nonzero value makes hasPendingBindings return true.
        mDirtyFlags = 2;
    }
    // Invalidates the included binding before requesting a rebind, so the next executeBindings
    // also refreshes it.
    contentBinding.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
