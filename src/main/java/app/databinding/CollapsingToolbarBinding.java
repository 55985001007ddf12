/*
 * Holds references to a collapsing toolbar layout, a toolbar and the binding of an included
 * layout, all set once by the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * This is a nested binding rather than a view, so its own views are reached through it.
     */
    public final TwoImagesBinding toolbarInclude;
    public final Toolbar toolbar;

    protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout, TwoImagesBinding twoImagesBinding, Toolbar toolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbarInclude = twoImagesBinding;
        this.toolbar = toolbar2;
    }
}
