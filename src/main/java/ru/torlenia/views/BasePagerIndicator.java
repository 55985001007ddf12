/*
 * Abstract LinearLayout base for pager indicators that react to ViewPager page changes and clicks,
 * holding the page views, the pager and an OnIndexSelectedListener for subclasses to notify.
 */
package ru.torlenia.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public abstract class BasePagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    protected List pageViews;
    protected ViewPager viewPager;
    /**
     * Set only through setIndexListener, which subclasses cannot override because it is final.
     */
    protected OnIndexSelectedListener indexListener;

    public BasePagerIndicator(Context context) {
        super(context);
    }

    public BasePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setIndexListener(OnIndexSelectedListener listener) {
        this.indexListener = listener;
    }
}
