/*
 * Holds two guidelines, an image view and a footer text view. A subclass supplies them through the
 * protected constructor, which stores each one in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineImageBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvFooter;

    /**
     * Both guideline parameters share one type, so passing them swapped compiles but reverses top
     * and bottom.
     */
    protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guidelineBottom
            , Guideline guidelineTop
            , ImageView ivImage
            , TextView tvFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.ivImage = ivImage;
        this.tvFooter = tvFooter;
    }
}
