/*
 * App bar behavior that never intercepts touch events on its bar, while the rest of the inherited
 * behavior is kept unchanged.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingCalendarBehavior extends AppBarLayout.Behavior
{

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when
     * it is named in XML layout attributes.
     */
    public ScrollingCalendarBehavior(Context _context, AttributeSet _attrs)
    {
        super(_context, _attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout _parent, AppBarLayout _child, MotionEvent _ev)
    {
        // Calendar shouldn't scroll by touches
        return false;
    }

}
