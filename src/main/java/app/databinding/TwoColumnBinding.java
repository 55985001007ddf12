/*
 * Holds a two-column row in which each side has a LinearLayout column, an icon and a title text
 * view. A subclass supplies the six views through the protected constructor, which stores each one
 * in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoColumnBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout rightColumn;
    @NonNull
    public final ImageView ivLeftIcon;
    @NonNull
    public final ImageView ivRightIcon;
    @NonNull
    public final TextView tvLeftTitle;
    @NonNull
    public final TextView tvRightTitle;

    /**
     * Left and right parameters of each type sit next to each other, so swapping a pair compiles
     * but mirrors that part of the row.
     */
    protected TwoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout leftColumn
            , LinearLayout rightColumn
            , ImageView ivLeftIcon
            , ImageView ivRightIcon
            , TextView tvLeftTitle
            , TextView tvRightTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRightTitle = tvRightTitle;
    }
}
