/*
 * Abstract binding base for the view_nestle_result layout, holding an action Button, previous and
 * next ImageButtons, a title TextView and a CustomViewPager. The static inflate methods inflate
 * that layout and return the binding created for it, and the constructor sets each field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.CustomViewPager;

public abstract class PagedResultBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final TextView titleText;

  public final CustomViewPager pager;

  protected PagedResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageButton previousButton, ImageButton nextButton, TextView titleText,
      CustomViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.pager = pager;
  }

  /**
   * Shorthand that supplies DataBindingUtil's default component to the overload below.
   */
  public static PagedResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_nestle_result with the given component; attachToRoot decides whether
   * the view is added to root.
   */
  @Deprecated
  public static PagedResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PagedResultBinding>inflateInternal(inflater, R.layout.view_nestle_result, root, attachToRoot, component);
  }
}
