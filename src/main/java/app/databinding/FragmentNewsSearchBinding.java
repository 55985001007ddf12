/*
 * Abstract holder for the fragment_news_search layout, exposing the root ConstraintLayout, an info
 * container, the results RecyclerView with its SwipeRefreshLayout, a shadow preloader, an
 * empty-query view and a not-found view. The constructor only stores the views a concrete subclass
 * passes, and the inflate methods create an instance through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public abstract class FragmentNewsSearchBinding extends ViewDataBinding {
    public final RelativeLayout infoContainer;
    public final SearchNotFoundView notFoundView;
    public final RecyclerView recycler;
    public final ConstraintLayout rootLayout;
    public final ShadowPreloader shadowPreloader;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Typed as plain View, so any view class in the layout can fill it; callers get no
     * type-specific methods without a cast.
     */
    public final View emptyQueryView;
    /**
     * Parameter order is info container, recycler, root, preloader, swipe layout, empty-query
     * view, not-found view; the subclass must supply views in exactly this order.
     */
    protected FragmentNewsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout, ShadowPreloader shadowPreloader, SwipeRefreshLayout swipeRefreshLayout, View view2, SearchNotFoundView searchNotFoundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoContainer = relativeLayout;
        this.recycler = recyclerView;
        this.rootLayout = constraintLayout;
        this.shadowPreloader = shadowPreloader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyQueryView = view2;
        this.notFoundView = searchNotFoundView;
    }

    @Deprecated
    public static FragmentNewsSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast relies on fragment_news_search resolving to this binding type.
        return (FragmentNewsSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_news_search, viewGroup, attachToRoot, component);
    }

    public static FragmentNewsSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
