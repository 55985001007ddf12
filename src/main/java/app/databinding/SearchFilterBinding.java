/*
 * Holds final references to a search list screen: a FilterView, a RecyclerView of results, a
 * SearchNotFoundView, a ShadowPreloader, header icon and texts, and a background view. The root
 * ConstraintLayout is also exposed. A subclass supplies all nine views through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.FilterView;
import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public abstract class SearchFilterBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FilterView filterView;
    public final ImageView ivIcon;
    public final RecyclerView rvList;
    public final ShadowPreloader shadowPreloader;
    public final View vBackground;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final SearchNotFoundView searchNotFoundView;

    /**
     * The root comes first. The two TextView parameters, tvTitle then tvSubtitle, share a type, so
     * swapping them would compile but bind the wrong text.
     */
    protected SearchFilterBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , FilterView filterView
            , ImageView ivIcon
            , RecyclerView rvList
            , ShadowPreloader shadowPreloader
            , View vBackground
            , TextView tvTitle
            , TextView tvSubtitle
            , SearchNotFoundView searchNotFoundView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.rootLayout = rootLayout;
        this.filterView = filterView;
        this.ivIcon = ivIcon;
        this.rvList = rvList;
        this.shadowPreloader = shadowPreloader;
        this.vBackground = vBackground;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.searchNotFoundView = searchNotFoundView;
    }
}
