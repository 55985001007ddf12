/*
 * Declares the typed view references of a data-bound portrait screen: a list with a preloader, a
 * toolbar with a title, three texts and a link button. A subclass finds the views and passes them
 * through the protected constructor, which stores each one once in a final public field that
 * callers use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;

/**
 * Binding for activity_genetic_disease_portraits: the portrait list with its description, more-info
 * and footer texts and the link button.
 */
public abstract class ActivityFenneTraPortraitsBinding extends ViewDataBinding {
  @NonNull
  public final Button openLinkButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView moreInfoView;

  /**
   * Arguments after the first three follow the field order; a swapped argument of the same type
   * would go unnoticed, for example footerView and moreInfoView.
   */
  protected ActivityFenneTraPortraitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button openLinkButton, CoordinatorLayout coordinatorLayout,
      RecyclerView recyclerView, ShadowPreloader shadowPreloader, TextView titleView,
      Toolbar toolbar, TextView descriptionView, TextView footerView, TextView moreInfoView) {
    // Java requires the parent to be built first; it takes the root view and the count of observed
    // local fields unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.openLinkButton = openLinkButton;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.shadowPreloader = shadowPreloader;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.moreInfoView = moreInfoView;
  }
}
