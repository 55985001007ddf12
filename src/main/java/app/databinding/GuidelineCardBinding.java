/*
 * Abstract binding base for a layout holding a Guideline, an ImageView, title and subtitle
 * TextViews and a divider View. After initialising ViewDataBinding, the constructor stores each of
 * them in a public final field, and nothing reassigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineCardBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerView;

  protected GuidelineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, TextView titleText, TextView subtitleText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }
}
