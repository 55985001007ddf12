/*
 * Declares the view fields of the fragment_femb_settings layout: an optional card view and frame
 * layout, the included content binding and the scroll view. The inflate overloads inflate that
 * layout, and ViewDataBinding.inflateInternal creates the binding that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class FragmentFembSettingsBinding extends ViewDataBinding {
  /**
   * Can be null: FembSettingsWithContentBinding passes null here, so callers must check before
   * use.
   */
  @Nullable
  public final CardView cardView;

  @Nullable
  public final FrameLayout frameLayout;

  /**
   * Binding of the included content layout. The enclosing binding drives its invalidation and its
   * binding passes.
   */
  @NonNull
  public final RadioGroupsBinding contentBinding;

  @NonNull
  public final ScrollView scrollView;

  protected FragmentFembSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameLayout, RadioGroupsBinding contentBinding,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.contentBinding = contentBinding;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentFembSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFembSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFembSettingsBinding>inflateInternal(inflater, R.layout.fragment_femb_settings, root, attachToRoot, component);
  }
}
