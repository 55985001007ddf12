/*
 * ViewPager that can turn swiping off, run page changes for a fixed time and size its height to
 * its tallest page. With paging disabled both touch hooks return false, so the user cannot swipe
 * but setCurrentItem, nextPage and previousPage still move pages. setScrollDuration uses
 * reflection to put in place of the pager's private scroller a FixedDurationScroller that ignores
 * the duration the pager asks for.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager swipes like a plain ViewPager until disabled.
     */
    private boolean pagingEnabled = true;

    /**
     * Off by default, and while off onMeasure measures exactly as ViewPager does.
     */
    private boolean wrapContent = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void nextPage() {
        // ViewPager clamps the index, so nextPage on the last page or previousPage on the first
        // leaves the page where it is.
        setCurrentItem(getCurrentItem() + 1);
    }

    public void previousPage() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    // Swaps the pager's internal scroller for one with a fixed duration
    public void setScrollDuration(final int durationMs) {
        try {
            // Depends on ViewPager's private field named mScroller; if it is absent or cannot be
            // accessed, the stack trace is printed and the default scroller stays.
            final Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            final FixedDurationScroller dS =
                    new FixedDurationScroller(getContext(), new DecelerateInterpolator(), durationMs);
            scroller.set(this, dS);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the child views while paging is off.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the pager create its current pages before their heights are read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (wrapContent) {
            int height = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                // An UNSPECIFIED height lets each child report its natural height.
                childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = childView.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            // Example: pages measuring 120 and 200 px make the pager exactly 200 px tall; with no
            // children the height becomes 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Scroller in which every scroll uses the duration given to its constructor.
     */
    private static class FixedDurationScroller extends Scroller {

        private int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int sourceX, int sourceY, int deltaX, int deltaY) {
            // The four-argument form also takes the stored duration instead of Scroller's default.
            super.startScroll(sourceX, sourceY, deltaX, deltaY, duration);
        }

        @Override
        public void startScroll(int sourceX, int sourceY, int deltaX, int deltaY, int duration) {
            // The duration argument is dropped in favor of the stored one; the pager works this
            // value out from the distance, so without this override the fixed time would not
            // apply.
            super.startScroll(sourceX, sourceY, deltaX, deltaY, this.duration);
        }
    }
}
