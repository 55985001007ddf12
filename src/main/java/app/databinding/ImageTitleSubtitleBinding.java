/*
 * Exposes the views of the view_image_title_subtitle layout as public final fields: a root
 * ConstraintLayout, two guidelines, an image and two texts. It also offers static inflate methods
 * that create the layout and return its binding. The short overload supplies DataBindingUtil's
 * default component and delegates to the deprecated one, which calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class ImageTitleSubtitleBinding extends ViewDataBinding {

    protected ImageTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Guideline startGuideline, Guideline endGuideline,
            ImageView imageView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final ConstraintLayout rootLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * attachToRoot works as in LayoutInflater.inflate. When true, the new view is added to root;
     * when false, root only supplies layout parameters.
     */
    public static ImageTitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageTitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // The cast holds only while the binding created for R.layout.view_image_title_subtitle is
        // this type or a subclass of it.
        return ((ImageTitleSubtitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_image_title_subtitle, root, attachToRoot, component));
    }

}
