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
 * Views of fragment_news_list. header is the binding of an included layout rather than a view, so
 * its content is reached through it. Every field is final and set once.
 */
public abstract class NewsListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NewsHeaderBinding header;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CustomRecyclerView newsList;

  @NonNull
  public final ShadowPreloader shadowPreloader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected NewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NewsHeaderBinding header, FilterView filterView,
      ConstraintLayout content, CustomRecyclerView newsList, ShadowPreloader shadowPreloader,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.filterView = filterView;
    this.content = content;
    this.newsList = newsList;
    this.shadowPreloader = shadowPreloader;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with DataBindingUtil's default component. root may be null, and attachToRoot works
    // as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated path that accepts an explicit component and passes it through to inflateInternal.
    return ViewDataBinding.<NewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
  }
}
