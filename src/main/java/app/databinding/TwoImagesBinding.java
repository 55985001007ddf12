/*
 * Abstract holder for a layout with two image views, which a subclass passes in and the
 * constructor stores in public final fields after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;

    protected TwoImagesBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageFirst
        , ImageView imageSecond
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }
}
