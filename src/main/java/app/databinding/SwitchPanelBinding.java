/*
 * Holds typed references to a panel with one button, two ConstraintLayouts, two ImageViews, a
 * Switch and five TextViews. It is abstract and only stores what a subclass passes to its
 * constructor, with no inflate method or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchPanelBinding extends ViewDataBinding {
    public final Button button;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final Switch toggleSwitch;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * The first three arguments go unchanged to ViewDataBinding. The eleven views are assigned by
     * position, and those sharing a type can be swapped without a compile error.
     */
    protected SwitchPanelBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , ConstraintLayout firstLayout
        , ConstraintLayout secondLayout
        , ImageView firstImage
        , ImageView secondImage
        , Switch toggleSwitch
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.toggleSwitch = toggleSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
