/*
 * Holds a list screen: a CoordinatorLayout root, a FloatingActionButton, a CustomRecyclerView, a
 * ShadowPreloader, a SwipeRefreshLayout and an overlay view. toolbarBinding holds a ToolbarBinding
 * object rather than a View. The protected constructor stores each reference once; instances come
 * from a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public abstract class ListScreenBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final ShadowPreloader preloader;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final View overlay;

    /**
     * Arguments are stored in the order given, and localFieldCount goes unchanged to the library
     * constructor, which must run first.
     */
    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount
        , CoordinatorLayout rootLayout
        , ToolbarBinding toolbarBinding
        , FloatingActionButton fab
        , CustomRecyclerView recyclerView
        , ShadowPreloader preloader
        , SwipeRefreshLayout refreshLayout
        , View overlay
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.preloader = preloader;
        this.refreshLayout = refreshLayout;
        this.overlay = overlay;
    }
}
