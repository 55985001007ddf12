/*
 * Holds final references to the 25 views of an article content layout so callers can reach them
 * without lookups, and binds no data itself. A concrete subclass maps the inflated tree and passes
 * each view into the protected constructor, which stores it once, so the fields never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public abstract class ArticleContentBinding extends ViewDataBinding {

    public final Button moreButton;
    public final ConstraintLayout bottomContainer;
    public final LinearLayout actionContainer;
    public final LinearLayout bodyLayout;
    public final TextView periodView;
    public final ImageView arrowView;
    public final ImageView iconView;
    public final TextView dateView;
    public final LinearLayout contentContainer;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final TextView descriptionView;
    public final WebView webView;
    public final CustomRecyclerView contentList;
    public final TextView patientsView;
    public final ShadowPreloader preloader;
    public final TextView priceView;
    public final TextView rewardView;
    public final ConstraintLayout topContainer;
    public final TextView titleView;
    public final TextView buttonLabel;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final LinearLayout headerLayout;

    /**
     * Parameters arrive grouped by type, not in field declaration order, and the assignments below
     * pair them by position: the first LinearLayout becomes headerLayout, the second bodyLayout,
     * the third actionContainer and the fourth contentContainer. A subclass that passes views in
     * another order still compiles as long as the types line up, but it fills the wrong fields.
     */
    protected ArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Button button, LinearLayout linearLayout3, LinearLayout linearLayout4, Guideline guideline, Guideline guideline2, ImageView imageView, ImageView imageView2, CustomRecyclerView customRecyclerView, ShadowPreloader shadowPreloader, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, WebView webView2) {
        // _localFieldCount tells the base class how many observable fields it tracks for this
        // binding, and this class registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = linearLayout;
        this.bodyLayout = linearLayout2;
        this.topContainer = constraintLayout;
        this.bottomContainer = constraintLayout2;
        this.moreButton = button;
        this.actionContainer = linearLayout3;
        this.contentContainer = linearLayout4;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.contentList = customRecyclerView;
        this.preloader = shadowPreloader;
        // The eleven TextViews are assigned in parameter order, so textView is titleView and
        // textView11 is descriptionView; subclass argument order has to stay in step with this
        // list.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.valueView = textView3;
        this.dateView = textView4;
        this.periodView = textView5;
        this.patientsView = textView6;
        this.rewardView = textView7;
        this.buttonLabel = textView8;
        this.priceView = textView9;
        this.statusView = textView10;
        this.descriptionView = textView11;
        this.webView = webView2;
    }
}
