/*
 * Concrete ImageZoomBinding whose RelativeLayout root includes a view_slide_switch layout bound as
 * TwoColumnBinding. mapBindings fills a six-slot array: the root in slot 0, the included binding
 * in slot 1, and the title, shimmer container, zoomable image and preloader in slots 2 to 5. The
 * child is registered as contained, and invalidation, pending checks and execution all pass
 * through to it, so both levels stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

public class ShimmerSlideBindingImpl extends ImageZoomBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The include is a direct child of the root at index 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_slide_switch"},new int[]{ 1}, new int[]{R.layout.view_slide_switch});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.tv_title, 2);
        viewIdsByKey.put(R.id.shimmer_container, 3);
        viewIdsByKey.put(R.id.iv_slide, 4);
        viewIdsByKey.put(R.id.shadow_preloader, 5);
    }

    private long dirtyFlags = -1;
    private ShimmerSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 (iv_slide) comes first and slot 1 last, to follow the superclass parameter order.
        super(bindingComponent, view, 1, (ImageViewTouch) bindings[4], (RelativeLayout) bindings[0], (ShadowPreloader) bindings[5], (ShimmerFrameLayout) bindings[3], (TextView) bindings[2], (TwoColumnBinding) bindings[1]);
        this.container.setTag(null);
        setContainedBinding(this.includedBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero value so hasPendingBindings reports true until executeBindings
            // clears it; the child is then invalidated as well.
            dirtyFlags = 2;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    public ShimmerSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdsByKey));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
