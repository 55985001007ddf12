/*
 * Holds the views of a search screen as public final fields: a card with the search EditText, a
 * clear button and an icon, a results RecyclerView, a ShadowPreloader, a content View, and the
 * empty-query and not-found views. The protected constructor passes the root view and field count
 * to ViewDataBinding, then stores each argument in its field of the same name.
 * SearchFragmentBindingImpl is the subclass that supplies these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SearchBindingBase extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView searchCard;
    @NonNull
    public final android.widget.EditText searchEditText;
    @NonNull
    public final android.widget.ImageButton clearButton;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRecycler;
    @NonNull
    public final ru.torlenia.views.ShadowPreloader shadowPreloader;
    /**
     * Typed as a plain View, so any view kind can be supplied here; SearchFragmentBindingImpl
     * passes its toolbar.
     */
    @NonNull
    public final View contentView;
    @NonNull
    public final ru.torlenia.views.SearchEmptyView searchEmptyView;
    @NonNull
    public final ru.torlenia.views.SearchNotFoundView searchNotFoundView;

    protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView searchCard
        , android.widget.EditText searchEditText
        , android.widget.ImageButton clearButton
        , android.widget.ImageView searchIcon
        , androidx.recyclerview.widget.RecyclerView itemsRecycler
        , ru.torlenia.views.ShadowPreloader shadowPreloader
        , View contentView
        , ru.torlenia.views.SearchEmptyView searchEmptyView
        , ru.torlenia.views.SearchNotFoundView searchNotFoundView
    ) {
        // ViewDataBinding has to be initialized before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = searchCard;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.itemsRecycler = itemsRecycler;
        this.shadowPreloader = shadowPreloader;
        this.contentView = contentView;
        this.searchEmptyView = searchEmptyView;
        this.searchNotFoundView = searchNotFoundView;
    }
}
