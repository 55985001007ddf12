/*
 * Abstract holder for a list section made of a ConstraintLayout root, a guideline, a RecyclerView
 * and two text views, all supplied by a subclass and stored in public final fields after
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Guideline is an invisible anchor, so moving it shifts every view
     * constrained to it.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected ItemListBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , Guideline guideline
        , RecyclerView recyclerView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
