/*
 * Abstract holder for a coordinator-based screen. It keeps two objects for included sections, the
 * coordinator and nested scroll containers, a preloader and a divider, all given by a subclass and
 * stored in public final fields after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;

public abstract class CoordinatorBinding extends ViewDataBinding {
    /**
     * Unlike the view fields below, this field and appBarInclude are typed as other binding
     * classes, so the views inside those sections are reached through those objects' own fields.
     */
    @NonNull
    public final CollapsingToolbarBinding toolbarInclude;
    @NonNull
    public final FormFieldsBinding appBarInclude;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final ShadowPreloader preloader;
    @NonNull
    public final View dividerView;

    protected CoordinatorBinding(Object bindingComponent, View root, int localFieldCount
        , CollapsingToolbarBinding toolbarInclude
        , FormFieldsBinding appBarInclude
        , CoordinatorLayout coordinatorLayout
        , NestedScrollView nestedScrollView
        , ShadowPreloader preloader
        , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.appBarInclude = appBarInclude;
        this.coordinatorLayout = coordinatorLayout;
        this.nestedScrollView = nestedScrollView;
        this.preloader = preloader;
        this.dividerView = dividerView;
    }
}
