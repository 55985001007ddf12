/*
 * A CoordinatorLayout behavior that hides a FloatingActionButton child while content scrolls down
 * and shows it on an upward scroll or when the nested scroll stops. It accepts every purely
 * vertical nested scroll so the scroll callbacks arrive, and otherwise falls back to the app-bar
 * scrolling behavior it extends. Visibility changes apply only when the child is a
 * FloatingActionButton.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehavior extends AppBarLayout.ScrollingViewBehavior
{
    public FABScrollBehavior() {
        super();
    }

    public FABScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only the exact vertical-axis mask is claimed here; other masks are left to the base
        // behavior.
        if (nestedScrollAxes == View.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        // Restores the button once scrolling ends, whatever direction the last scroll went.
        if(child instanceof FloatingActionButton) {
            ((FloatingActionButton) child).show();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Depends on any FloatingActionButton, including a GONE one, which the extended variant
        // skips.
        return super.layoutDependsOn(parent, child, dependency)
                || dependency instanceof FloatingActionButton;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // Downward consumed scroll (positive dyConsumed) hides the button, upward (negative) shows
        // it, and zero leaves it as is.
        if (dyConsumed > 0) {
            if(child instanceof FloatingActionButton)
                ((FloatingActionButton) child).hide();
        } else if (dyConsumed < 0) {
            if(child instanceof FloatingActionButton)
                ((FloatingActionButton) child).show();
        }
    }
}
