/*
 * Base binding type for a layout with a RelativeLayout, an icon, title and subtitle texts, a
 * PagerProgressView, an indicator LinearLayout and a ViewPager2. The protected constructor passes
 * the local field count to ViewDataBinding and stores every view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.torlenia.views.PagerProgressView;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

    public final RelativeLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final PagerProgressView progressView;
    public final LinearLayout indicatorLayout;
    public final ViewPager2 pager;
    /**
     * Unlike the other base bindings here, parameters are not alphabetical; they follow the field
     * declarations, so a subclass must pass views in that order.
     */
    protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, PagerProgressView progressView, LinearLayout indicatorLayout, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.progressView = progressView;
        this.indicatorLayout = indicatorLayout;
        this.pager = pager;
    }
}
