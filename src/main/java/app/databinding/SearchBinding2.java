/*
 * Holds final references to the eight views of a search screen: the search field with its clear
 * button and icon, a results list, a preloader, a not-found view and two containers. A concrete
 * subclass passes them into the protected constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.SearchNotFoundView;
import ru.torlenia.views.ShadowPreloader;

public abstract class SearchBinding2 extends ViewDataBinding {

    public final CardView cardView;
    public final ImageButton clearButton;
    public final ShadowPreloader preloader;
    public final RecyclerView resultsList;
    public final SearchNotFoundView notFoundView;
    public final ImageView searchIcon;
    public final EditText searchInput;
    public final View container;

    /**
     * Arguments pair with fields by position: the EditText becomes searchInput, and the plain View
     * in seventh place becomes container.
     */
    protected SearchBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, EditText editText, ImageButton imageButton, ImageView imageView, RecyclerView recyclerView, ShadowPreloader shadowPreloader, View view, SearchNotFoundView searchNotFoundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.searchInput = editText;
        this.clearButton = imageButton;
        this.searchIcon = imageView;
        this.resultsList = recyclerView;
        this.preloader = shadowPreloader;
        this.container = view;
        this.notFoundView = searchNotFoundView;
    }
}
