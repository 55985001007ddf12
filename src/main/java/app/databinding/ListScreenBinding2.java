/*
 * Abstract holder for a list screen's views: a coordinator root, an included toolbar binding, an
 * add button, a recycler view, a preloader, a pull-to-refresh layout and an overlay view. It has
 * no inflate methods and no binding logic. A subclass passes the views to the constructor, and
 * screen code reads the public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final GuidelineButtonBinding toolbarBinding;
    public final FloatingActionButton addButton;
    public final CustomRecyclerView recyclerView;
    public final ShadowPreloader shadowPreloader;
    public final SwipeRefreshLayout refreshLayout;
    public final View overlayView;
    /**
     * toolbarBinding is a nested binding rather than a view, so the included toolbar's own views
     * are reached through its fields.
     */
    protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootLayout
        , GuidelineButtonBinding toolbarBinding
        , FloatingActionButton addButton
        , CustomRecyclerView recyclerView
        , ShadowPreloader shadowPreloader
        , SwipeRefreshLayout refreshLayout
        , View overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.shadowPreloader = shadowPreloader;
        this.refreshLayout = refreshLayout;
        this.overlayView = overlayView;
    }

}
