/*
 * Turns a touch-down on one compound drawable of a TextView into a click callback. The constructor
 * picks the drawable once from the left, top, right, bottom array returned by
 * getCompoundDrawables. onTouch asks the subclass's isTouchOnDrawable whether the down point hits
 * it, and on a hit calls SnackbarUtils.handleViewTouch and then onDrawableClick.
 * RightDrawableTouchListener provides the hit test for the right slot, so its subclasses only
 * implement onDrawableClick.
 */
package ru.torlenia.views;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.SnackbarUtils;

public abstract class DrawableTouchListener implements View.OnTouchListener {
    /**
     * Extra pixels added on each side of the hit area; 10 unless the three-argument constructor
     * sets it.
     */
    private final int slop;
    private Drawable drawable = null;

    public DrawableTouchListener(TextView textView, int compoundDrawableIndex) {
        this(textView, compoundDrawableIndex, 10);
    }

    public DrawableTouchListener(TextView textView, int compoundDrawableIndex, int slop) {
        this.slop = slop;
        // The drawable is read only here, so a drawable set on the TextView later is not seen. If
        // the array is not four long, the field stays null and onTouch ignores every event.
        final Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null && drawables.length == 4) {
            drawable = drawables[compoundDrawableIndex];
        }
    }

    /**
     * Override this! Is point (x;y) within the correct drawable's bounds?
     */
    public abstract boolean isTouchOnDrawable(int x, int y, View v, Rect drawableBounds, int slop);

    /**
     * Will be called only if drawable event occurred.
     *
     * @return true if you handled the event.
     */
    public abstract boolean onDrawableClick();

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN is examined; every other event returns false and is left to the view's
        // own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            Rect bounds = drawable.getBounds();

            if (isTouchOnDrawable(x, y, v, bounds, slop)) {
                // SnackbarUtils is told about the view first; whatever onDrawableClick returns
                // then decides whether the event is consumed.
                SnackbarUtils.handleViewTouch(v);
                return onDrawableClick();
            }

            return false;
        }
        return false;
    }

    public static abstract class RightDrawableTouchListener extends DrawableTouchListener {
        public RightDrawableTouchListener(TextView textView) {
            // Index 2 is the right slot of the compound drawable array.
            super(textView, 2);
        }

        @Override
        public boolean isTouchOnDrawable(int x, int y, View v, Rect drawableBounds, int slop) {
            // The box starts at the content's right edge and reaches back by the drawable's width,
            // spans the padded content height, and is widened by slop on every side. Example:
            // width 400, right padding 20, drawable width 48 and slop 10 give x from 322 to 390.
            return x >= ((v.getWidth() - v.getPaddingRight()) - drawableBounds.width() - slop) &&
                    x <= ((v.getWidth() - v.getPaddingRight()) + slop) &&
                    y >= v.getPaddingTop() - slop && y <= (v.getHeight() - v.getPaddingBottom()) + slop;
        }

    }
}
