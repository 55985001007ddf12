/*
 * Abstract holder for a search layout: a card holding the query EditText, a clear button and a
 * search icon, a divider, the results RecyclerView, a shadow preloader, and empty and not-found
 * views. The constructor stores the views a concrete subclass passes, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.SearchEmptyView;
import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public abstract class SearchBinding extends ViewDataBinding {
    public final ImageButton clearButton;
    /**
     * Typed as plain View, so any view class can fill it.
     */
    public final View divider;
    public final SearchEmptyView emptyView;
    public final RecyclerView resultsList;
    public final EditText queryInput;
    public final ImageView searchIcon;
    public final SearchNotFoundView notFoundView;
    public final ShadowPreloader shadowPreloader;
    public final CardView searchCard;
    /**
     * Parameter order is card, query input, clear button, icon, results list, preloader, divider,
     * empty view, not-found view; it differs from field order and must match what the subclass
     * passes.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, EditText editText, ImageButton imageButton, ImageView imageView, RecyclerView recyclerView, ShadowPreloader shadowPreloader, View view2, SearchEmptyView searchEmptyView, SearchNotFoundView searchNotFoundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = cardView;
        this.queryInput = editText;
        this.clearButton = imageButton;
        this.searchIcon = imageView;
        this.resultsList = recyclerView;
        this.shadowPreloader = shadowPreloader;
        this.divider = view2;
        this.emptyView = searchEmptyView;
        this.notFoundView = searchNotFoundView;
    }
}
