/*
 * Holds the parts of a pull-to-refresh list layout as public final fields filled by a concrete
 * binding's constructor: an included bottom bar binding, a RecyclerView and a SwipeRefreshLayout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeListBinding extends ViewDataBinding {
    // views
    public final BottomBarBinding progressBinding;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * progressBinding is the binding of an included layout, not a view; the count of observed
     * fields goes straight to the base class.
     */
    protected SwipeListBinding(Object bindingComponent, View root, int localFieldCount
        , BottomBarBinding progressBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        super((Object) bindingComponent, root, localFieldCount);
        this.progressBinding = progressBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
