/*
 * An abstract ViewDataBinding with no view fields of its own; it only forwards the component, root
 * view and observed-field count to the library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {

    /**
     * This constructor is called by subclasses.
     */
    protected BaseBinding2(@Nullable Object component, @NonNull View root,
            int localFieldCount) {
        super(component, root, localFieldCount);
    }

}
