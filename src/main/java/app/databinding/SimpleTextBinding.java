/*
 * Holds a LinearLayout and a title TextView from a layout as final fields that a concrete subclass
 * fills through the protected constructor after base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final TextView titleView;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.titleView = titleView;
  }
}
