/*
 * Groups the views of a card that has a title, a subtitle, nine value labels, three images, a
 * divider and two buttons, positioned with ConstraintLayout barriers and guidelines. The class has
 * no inflate method of its own, so instances exist only through a subclass that finds these views
 * and passes them to the protected constructor. Every field is final and assigned there once. The
 * class declares no variables and no binding logic; it only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionsBinding extends ViewDataBinding {

    /**
     * A Barrier sits at the outermost edge among the views it references. barrierStart and
     * barrierEnd therefore move with whichever referenced view reaches furthest, rather than
     * staying at a fixed position.
     */
    @NonNull
    public final Barrier barrierStart;

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * The four Guidelines are invisible lines used only for positioning in the ConstraintLayout.
     * Holding them as fields lets code read or move them after inflation.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    /**
     * Typed as a plain View, so any view type in the layout can fill this slot.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * valueText1 to valueText9 are nine separate fields with no array behind them, so code that
     * handles them in turn has to name each one.
     */
    @NonNull
    public final TextView valueText1;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final TextView valueText7;

    @NonNull
    public final TextView valueText8;

    @NonNull
    public final TextView valueText9;


    /**
     * After the three ViewDataBinding arguments the constructor takes 23 views, and each is stored
     * in the field of the same name. A subclass must pass them in this order.
     */
    protected CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            Barrier barrierStart, 
            Barrier barrierEnd,
            Button primaryButton,
            Button secondaryButton,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            Guideline guidelineBottom,
            ImageView firstImageView,
            ImageView secondImageView,
            ImageView thirdImageView,
            View divider,
            TextView titleText,
            TextView subtitleText,
            TextView valueText1,
            TextView valueText2,
            TextView valueText3,
            TextView valueText4,
            TextView valueText5,
            TextView valueText6,
            TextView valueText7,
            TextView valueText8,
            TextView valueText9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierStart = barrierStart;
        this.barrierEnd = barrierEnd;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
    }


}
