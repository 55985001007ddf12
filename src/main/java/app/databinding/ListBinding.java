/*
 * Holds a list screen's views: an included empty-state binding, a custom RecyclerView and a shadow
 * preloader. The constructor stores the references a subclass supplies; the empty state is a
 * nested binding, reached through its own fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final GuidelineImageBinding emptyStateView;

  @NonNull
  public final CustomRecyclerView itemsRecyclerView;

  @NonNull
  public final ShadowPreloader preloader;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuidelineImageBinding emptyStateView, CustomRecyclerView itemsRecyclerView,
      ShadowPreloader preloader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.preloader = preloader;
  }
}
