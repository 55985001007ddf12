/*
 * Base binding type that exposes a single frame layout, container, as a final field set once by
 * the constructor; the other arguments pass to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2 extends ViewDataBinding {

    public final FrameLayout container;

    protected FrameContainerBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
