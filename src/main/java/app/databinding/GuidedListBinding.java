/*
 * Holds a layout with two guidelines, an image, a RecyclerView, a title and a divider. The
 * protected constructor stores each reference once and passes localFieldCount to the library. No
 * inflate helpers are declared, so a concrete subclass must supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidedListBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;

    /**
     * Parameter order decides which view lands in which field. The two guidelines share a type, so
     * swapping them still compiles.
     */
    protected GuidedListBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView imageView
        , RecyclerView recyclerView
        , TextView titleView
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.divider = divider;
    }
}
