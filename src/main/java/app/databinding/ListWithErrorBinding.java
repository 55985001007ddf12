/*
 * Holds final references to a list screen: a ListView, a RequestErrorView, a not-found view and
 * the root ConstraintLayout. A subclass builds it through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.RequestErrorView;

public abstract class ListWithErrorBinding extends ViewDataBinding {
    public final ListView listView;
    public final RequestErrorView requestErrorView;
    public final ConstraintLayout rootLayout;
    public final View viewNotFound;

    /**
     * The root arrives as an ordinary argument, so the subclass sets rootLayout here instead of
     * keeping its own field.
     */
    protected ListWithErrorBinding(Object bindingComponent, View root, int localFieldCount
            , ListView listView
            , RequestErrorView requestErrorView
            , ConstraintLayout rootLayout
            , View viewNotFound
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.listView = listView;
        this.requestErrorView = requestErrorView;
        this.rootLayout = rootLayout;
        this.viewNotFound = viewNotFound;
    }
}
