/*
 * A ViewPager for zoomable images. It lets the current ImageViewTouch page keep a horizontal drag
 * while that image can still scroll, and it leaves multi-finger gestures to the child so a pinch
 * isn't read as a page swipe. mPagingEnabled switches all paging off when false.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewPager extends ViewPager
{
    /**
     * Public and unsynchronised; when false, both touch methods return false, so the pager neither
     * intercepts nor handles touches.
     */
    public boolean mPagingEnabled = true;

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // When the view with id getCurrentItem() is an ImageViewTouch, its own scroll ability
        // decides whether the pager yields the drag.
        View currentView = view.findViewById(getCurrentItem());
        if (currentView != null && currentView instanceof ImageViewTouch) {
            return ((ImageViewTouch) currentView).canScroll(dx);

        }

        // Pages that aren't an ImageViewTouch use the standard ViewPager child-scroll check.
        return super.canScroll(view, checkV, dx, x, y);
    }

    static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mPagingEnabled) {
            return false;
        }

        int action = event.getAction();

        // getAction equals ACTION_POINTER_UP only for pointer index 0; that event is rewritten to
        // a cancel before the base pager sees it, so the pager drops its current drag.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            return super.onInterceptTouchEvent(event);
        }

        int pointerCount = getPointerCount(event);
        // One finger pages normally; two or more are never intercepted, so the child gets the
        // gesture.
        if (pointerCount == 1) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPagingEnabled) {
            return false;
        }

        return super.onTouchEvent(event);
    }
}
