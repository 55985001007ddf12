/*
 * Holds three views as public final fields: a FrameLayout container, a ConstraintLayout and a
 * plain View. The protected constructor hands the root view and field count to ViewDataBinding,
 * then stores the views in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View contentView;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , View contentView
    ) {
        // The base class must be initialized before these final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }
}
