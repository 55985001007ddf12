/*
 * Holds the views of a scrolling list screen as public final fields: a NestedScrollView, a nested
 * StatusIncludeBinding, a RecyclerView, a SwipeRefreshLayout, five text views and a WebView. The
 * protected constructor passes the root view and field count to ViewDataBinding, then stores each
 * argument in its field of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ScrollableListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * A binding object for an included layout, not a view, so its views are reached through this
     * field's own members.
     */
    @NonNull
    public final StatusIncludeBinding statusInclude;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView footerView;
    @NonNull
    public final android.widget.TextView captionView;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Five parameters are TextViews in a row, so swapping two of them at a call site compiles but
     * binds the wrong views.
     */
    protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView scrollView
        , StatusIncludeBinding statusInclude
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView detailView
        , android.widget.TextView footerView
        , android.widget.TextView captionView
        , android.webkit.WebView webView
    ) {
        // The base class is initialized before any final field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.statusInclude = statusInclude;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.captionView = captionView;
        this.webView = webView;
    }
}
