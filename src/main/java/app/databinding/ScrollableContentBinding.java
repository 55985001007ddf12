/*
 * Holds the views of a scrollable content screen: a NestedScrollView, a SwipeRefreshLayout, a
 * RecyclerView, a WebView, five text views and a nested BaseBinding for the footer. A subclass
 * passes them to the protected constructor, which stores each one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ScrollableContentBinding extends ViewDataBinding {

    /**
     * A binding object in its own right rather than a view, so the footer's views are reached
     * through its fields.
     */
    @NonNull
    public final BaseBinding baseFooter;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final SwipeRefreshLayout srlRefresh;
    @NonNull
    public final NestedScrollView svScrollable;
    @NonNull
    public final TextView tvCondition;
    @NonNull
    public final TextView tvConditionSum;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView wvBody;

    /**
     * The five TextView parameters are positional, so passing tvInfo where tvCondition belongs
     * compiles but mislabels the fields.
     */
    protected ScrollableContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView svScrollable
            , BaseBinding baseFooter
            , RecyclerView rvItems
            , SwipeRefreshLayout srlRefresh
            , TextView tvTitle
            , TextView tvInfo
            , TextView tvCondition
            , TextView tvResult
            , TextView tvConditionSum
            , WebView wvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svScrollable = svScrollable;
        this.baseFooter = baseFooter;
        this.rvItems = rvItems;
        this.srlRefresh = srlRefresh;
        this.tvTitle = tvTitle;
        this.tvInfo = tvInfo;
        this.tvCondition = tvCondition;
        this.tvResult = tvResult;
        this.tvConditionSum = tvConditionSum;
        this.wvBody = wvBody;
    }
}
