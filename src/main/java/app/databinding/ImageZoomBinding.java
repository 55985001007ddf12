/*
 * Holds typed references to a zoomable-image screen: an ImageViewTouch, its RelativeLayout
 * container, a ShadowPreloader, a ShimmerFrameLayout and a title. It also keeps includedBinding,
 * the TwoColumnBinding of an included layout, so callers reach the included views through that
 * binding. The protected constructor stores each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import ru.torlenia.views.ShadowPreloader;

public abstract class ImageZoomBinding extends ViewDataBinding {

    protected ImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageViewTouch imageView, RelativeLayout container, ShadowPreloader shadowPreloader,
            ShimmerFrameLayout shimmerLayout, TextView titleText, TwoColumnBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.shadowPreloader = shadowPreloader;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.includedBinding = includedBinding;
    }
    public final ImageViewTouch imageView;
    public final RelativeLayout container;
    public final ShadowPreloader shadowPreloader;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleText;
    public final TwoColumnBinding includedBinding;

}
