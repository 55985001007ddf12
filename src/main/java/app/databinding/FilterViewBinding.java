/*
 * Exposes the views of a filter row, a root LinearLayout with start and end icons and two text
 * views, as final fields, and inflates that layout into a binding. The three-argument inflate
 * supplies the default binding component and delegates to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal with the view_filter layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class FilterViewBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final TextView labelText;

  public final TextView valueText;

  protected FilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView iconStart, ImageView iconEnd, TextView labelText,
      TextView valueText) {
    // Base setup comes first; the field count is whatever the concrete subclass reports.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as it does in LayoutInflater: when true, the inflated view is added to
    // root; when false, root only supplies layout parameters. Root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_filter, root, attachToRoot, component);
  }
}
