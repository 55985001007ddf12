/*
 * Holds typed references to the six views of an action card (one button, two images, three texts)
 * so callers reach them as fields. A subclass passes the views to the protected constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {

    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, ImageView iconLeft, ImageView iconRight, TextView titleText,
            TextView subtitleText, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
    /**
     * The fields are final and assigned exactly once in the constructor, so a binding instance
     * always points at the same views.
     */
    public final Button actionButton;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;

}
