/*
 * Holds the views of fragment_els_thesaurus_articles: a RecyclerView and a placeholder view, both
 * stored once by the protected constructor. inflate uses the default binding component and
 * delegates to inflateInternal, which inflates the layout and casts the binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class ThesaurusArticlesBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View placeholder;

    /**
     * The library constructor runs first with localFieldCount; the two views are then kept as
     * final fields.
     */
    protected ThesaurusArticlesBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , View placeholder
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.placeholder = placeholder;
    }

    @NonNull
    public static ThesaurusArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThesaurusArticlesBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding for
        // R.layout.fragment_els_thesaurus_articles has another type.
        return (ThesaurusArticlesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_els_thesaurus_articles, root, attachToRoot, component);
    }
}
