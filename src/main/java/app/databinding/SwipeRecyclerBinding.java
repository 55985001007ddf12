/*
 * Holds a SwipeRefreshLayout, its RecyclerView and the binding of an included no-connection
 * layout, all set once by a concrete subclass; views inside the no-connection layout are reached
 * through that nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final NoConnectionBinding noConnection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoConnectionBinding noConnection, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noConnection = noConnection;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
