/*
 * Holds the views of a search screen: a CoordinatorLayout, a toolbar, a material text field with
 * its edit text, a result list, a preloader and an empty-state text view. A subclass supplies them
 * through the protected constructor, which stores each in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.torlenia.views.ShadowPreloader;

public abstract class SearchFieldBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The edit text sits inside tilSearch, and the two fields are passed separately, so the
     * wrapper and the input are distinct objects.
     */
    @NonNull
    public final TextInputEditText etSearch;
    @NonNull
    public final RecyclerView rvSearchResult;
    @NonNull
    public final ShadowPreloader shadowPreloader;
    @NonNull
    public final TextInputLayout tilSearch;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each parameter type differs, so a misplaced argument here fails to compile instead of
     * binding the wrong view.
     */
    protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinatorLayout
            , TextInputEditText etSearch
            , RecyclerView rvSearchResult
            , ShadowPreloader shadowPreloader
            , TextInputLayout tilSearch
            , TextView tvEmpty
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.etSearch = etSearch;
        this.rvSearchResult = rvSearchResult;
        this.shadowPreloader = shadowPreloader;
        this.tilSearch = tilSearch;
        this.tvEmpty = tvEmpty;
        this.toolbar = toolbar;
    }
}
