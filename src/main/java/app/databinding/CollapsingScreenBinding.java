/*
 * Holds typed references to the views of a collapsing-toolbar screen, along with the binding of a
 * nested news-item layout, so callers can reach them without view lookups. A concrete subclass
 * supplies every view through the protected constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding, then stores the references in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torlenia.views.ShadowPreloader;

public abstract class CollapsingScreenBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final View statusBarScrim;

  /**
   * This field holds a nested binding rather than a view, so the included layout's views and
   * rebinding are reached through that object.
   */
  public final NewsItemBinding contentBinding;

  public final ImageView heroImage;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final View divider;

  public final ImageView closeIcon;

  public final TextView subtitleText;

  public final ShadowPreloader shadowPreloader;

  public final Toolbar toolbar;

  /**
   * Each reference is assigned once here and never changes for the life of the binding; a null
   * argument stays null in its field.
   */
  protected CollapsingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, View statusBarScrim,
      NewsItemBinding contentBinding, ImageView heroImage, NestedScrollView scrollView,
      TextView titleText, View divider, ImageView closeIcon, TextView subtitleText,
      ShadowPreloader shadowPreloader, Toolbar toolbar) {
    // The base class must be set up before any field is stored; the count tells it how many
    // observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.statusBarScrim = statusBarScrim;
    this.contentBinding = contentBinding;
    this.heroImage = heroImage;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.shadowPreloader = shadowPreloader;
    this.toolbar = toolbar;
  }
}
