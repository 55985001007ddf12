/*
 * A CoordinatorLayout behavior that hides an ExtendedFloatingActionButton child while content
 * scrolls down and shows it again on an upward scroll or when the nested scroll stops. It claims
 * every purely vertical nested scroll so that the later scroll callbacks reach it, and otherwise
 * defers to the app-bar scrolling behavior it extends. Each hide or show call acts only when the
 * attached child really is an extended FAB.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class ExtendedFABScrollBehavior extends AppBarLayout.ScrollingViewBehavior
{
    public ExtendedFABScrollBehavior() {
        super();
    }

    public ExtendedFABScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Uses equality, not a bit test, so it claims only scrolls on the vertical axis alone; any
        // other axis mask goes to the base behavior.
        if (nestedScrollAxes == View.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        // Shows the button when scrolling ends, so a downward scroll that hid it doesn't leave it
        // hidden afterwards.
        if(child instanceof ExtendedFloatingActionButton)
            ((ExtendedFloatingActionButton) child).show();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Also depends on an extended FAB, but only while it isn't GONE, so a removed button
        // doesn't trigger dependent layout updates.
        return super.layoutDependsOn(parent, child, dependency)
                || (dependency instanceof ExtendedFloatingActionButton
                    && dependency.getVisibility() != View.GONE);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // A positive dyConsumed means the target consumed a downward scroll, so the button hides;
        // a negative one means upward, so it shows; zero changes nothing.
        if (dyConsumed > 0) {
            if(child instanceof ExtendedFloatingActionButton)
                ((ExtendedFloatingActionButton) child).hide();
        } else if (dyConsumed < 0) {
            if(child instanceof ExtendedFloatingActionButton)
                ((ExtendedFloatingActionButton) child).show();
        }
    }
}
