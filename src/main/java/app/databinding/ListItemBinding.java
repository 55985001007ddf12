/*
 * Base binding type for a row layout with a Guideline, left and right ImageViews and three
 * TextViews. The protected constructor stores each view once ViewDataBinding is set up, and the
 * final fields keep them fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final ImageView ivIconLeft;
    public final ImageView ivIconRight;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    /**
     * Subclasses must pass views in this parameter order, which is alphabetical by field name.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView ivIconLeft, ImageView ivIconRight, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}
