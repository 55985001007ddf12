/*
 * Holds typed references to the views of an action panel layout: three buttons, a
 * ConstraintLayout, four LinearLayouts, an ImageView, eleven TextViews and a nested
 * UserAvatarBinding for an included layout. The class is abstract and only stores what its
 * constructor is given. The views come from whatever subclass maps the inflated layout and
 * forwards them here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout buttonsLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Unlike the other fields this is a whole binding, not a view, so the included layout's own
     * views are reached through it rather than through this class.
     */
    public final UserAvatarBinding includedPanel;
    public final ImageView imageView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    /**
     * Parameters are positional and many share a type, so a subclass that passes two TextViews in
     * swapped order still compiles but wires each field to the wrong view. bindingComponent, root
     * and localFieldCount go unchanged to ViewDataBinding.
     */
    protected ActionPanelBinding(Object bindingComponent, View root, int localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , LinearLayout buttonsLayout
        , ConstraintLayout rootLayout
        , UserAvatarBinding includedPanel
        , ImageView imageView
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , TextView textView11
    ) {
        super(bindingComponent, root, localFieldCount);
        // Every field is final and set only here, so no reference can be repointed after
        // construction.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonsLayout = buttonsLayout;
        this.rootLayout = rootLayout;
        this.includedPanel = includedPanel;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
    }
}
