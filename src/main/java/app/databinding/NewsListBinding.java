/*
 * Declares the views of the news list screen and inflates fragment_news_list through
 * inflateInternal. The concrete subclass chosen by the library passes every view to the protected
 * constructor. The screen combines a FilterView, a SwipeRefreshLayout, a CustomRecyclerView and a
 * ShadowPreloader inside a LinearLayout and a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.FilterView;
import ru.torlenia.views.ShadowPreloader;

/**
 * Views of fragment_news_list. toolbarBinding is the binding of an included layout rather than a view, so
 * its content is reached through it. Every field is final and set once.
 */
public abstract class NewsListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ArrowItemBinding toolbarBinding;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A subclass must pass views in exactly this parameter order, because each argument is stored
   * straight into the field of the same position.
   */
  protected NewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ArrowItemBinding toolbarBinding, FilterView filterView,
      ConstraintLayout rootLayout, CustomRecyclerView recyclerView, ShadowPreloader shadowPreloader,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarBinding = toolbarBinding;
    this.filterView = filterView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.shadowPreloader = shadowPreloader;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; with attachToRoot false the inflated
    // view is returned unattached, and root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the library creates, so this factory only
    // yields a NewsListBinding for fragment_news_list.
    return ViewDataBinding.<NewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
  }
}
