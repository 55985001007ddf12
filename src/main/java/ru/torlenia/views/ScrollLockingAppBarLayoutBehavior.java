/*
 * An AppBarLayout behavior where both drag handling and nested scrolling depend on one flag. When
 * the flag is set, touches go to the standard behavior and nested scrolls are accepted.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * While scrollEnabled is false, onTouchEvent returns false without calling super, and onStartNestedScroll returns false.
 */
public class ScrollLockingAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Starts false, so a new behavior is locked from the beginning.
     */
    private boolean scrollEnabled = false;

    public ScrollLockingAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(parent, child, ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Returning false means the app bar takes no part in that nested scroll, so scrolling
        // content does not collapse or expand it.
        return this.scrollEnabled;
    }

}
