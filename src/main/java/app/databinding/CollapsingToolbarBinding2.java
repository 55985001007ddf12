/*
 * Abstract binding that holds a CollapsingToolbarLayout and the binding of an included user-avatar
 * layout, both handed in by a subclass constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding2 extends ViewDataBinding {

    public final CollapsingToolbarLayout appBarLayout;
    public final UserAvatarBinding toolbarContent;

    protected CollapsingToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout appBarLayout, UserAvatarBinding toolbarContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbarContent = toolbarContent;
    }

}
