/*
 * Abstract holder for a layout with one button and two text views: a subclass locates the views
 * and passes them in, and the constructor stores them in public final fields after ViewDataBinding
 * is set up with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextsBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected ButtonTextsBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
