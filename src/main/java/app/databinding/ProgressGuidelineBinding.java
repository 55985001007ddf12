/*
 * Abstract holder for a layout with left and right guidelines, a progress bar, and title and
 * subtitle text views, each stored once by the constructor from views a concrete subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressGuidelineBinding extends ViewDataBinding {
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Same-typed parameters are positional: guideline is the left one and guideline2 the right;
     * textView the title and textView2 the subtitle.
     */
    protected ProgressGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, Guideline guideline2, ProgressBar progressBar, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftGuideline = guideline;
        this.rightGuideline = guideline2;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
