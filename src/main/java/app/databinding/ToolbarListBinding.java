/*
 * Holds the views of a CoordinatorLayout list screen: a toolbar, title and subtitle text views, a
 * countries RecyclerView, country and hint labels and a ShadowPreloader. All of them are final and
 * set once by a concrete subclass through the protected constructor, and no inflate factory is
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;

public abstract class ToolbarListBinding extends ViewDataBinding {

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView hintLabel;

  /**
   * Four TextView parameters share one type, so a subclass that swaps title, subtitle,
   * countryLabel or hintLabel still compiles but binds the wrong text.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, RecyclerView countriesList, ShadowPreloader shadowPreloader,
      TextView title, Toolbar toolbar, TextView subtitle, TextView countryLabel,
      TextView hintLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.countriesList = countriesList;
    this.shadowPreloader = shadowPreloader;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.countryLabel = countryLabel;
    this.hintLabel = hintLabel;
  }
}
