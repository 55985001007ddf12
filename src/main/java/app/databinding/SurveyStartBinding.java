/*
 * Abstract holder for a survey start screen: a start button, the content ConstraintLayout, a
 * progress bar, five text views and a WebView for the description. The constructor only stores the
 * views a concrete subclass passes.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SurveyStartBinding extends ViewDataBinding {
    public final Button startButton;
    public final ConstraintLayout contentLayout;
    public final WebView descriptionView;
    public final TextView questionCountText;
    public final TextView requiredTimeText;
    public final TextView stateInfoText;
    public final TextView titleText;
    public final TextView userStatusText;
    public final ProgressBar progressBar;
    /**
     * The five TextView parameters are positional: question count, required time, state info,
     * title, then user status; a swap would compile but fill the wrong fields.
     */
    protected SurveyStartBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = button;
        this.contentLayout = constraintLayout;
        this.progressBar = progressBar;
        this.questionCountText = textView;
        this.requiredTimeText = textView2;
        this.stateInfoText = textView3;
        this.titleText = textView4;
        this.userStatusText = textView5;
        this.descriptionView = webView;
    }
}
