/*
 * Collects margins for some or all sides and applies them to a view's MarginLayoutParams. A
 * MarginHelper instance holds the four optional sides and the unit. Its inner Builder, obtained
 * through newBuilder, writes into that instance and converts DP values to pixels as each side is
 * set. apply then overwrites only the sides that were set, keeps the others, and returns the same
 * MarginHelper.
 */
package ru.torlenia.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DimensionHelper;

import exceptions.UnknownDimenValueException;

public class MarginHelper {

    /**
     * Null means the side was never set, so apply keeps the view's current margin for that side.
     */
    private Integer top;
    private Integer right;
    private Integer bottom;
    private Integer left;
    /**
     * Fixed when the builder is created; it stays PX when the no-argument newBuilder is used.
     */
    private DimensionUnit unit = DimensionUnit.PX;

    private MarginHelper() {

    }

    public static Builder newBuilder() {
        // This builder has no converter and no way to change the unit, so it works in PX only.
        return new MarginHelper().new Builder();
    }

    public static Builder newBuilder(Context context, DimensionUnit unit) {
        return new MarginHelper().new Builder(context, unit);
    }

    public class Builder {
        private DimensionHelper converter;

        private Builder() {
        }

        private Builder(Context context, DimensionUnit unit) {
            MarginHelper.this.unit = unit;
            converter = new DimensionHelper(context);
        }

        public Builder bottom(int bottom) {

            // The unit is checked on each call, and a DP value is converted at once, so the side
            // fields hold pixels.
            switch(getUnit()) {
                case PX:
                    MarginHelper.this.bottom = bottom;
                    break;

                case DP:
                    MarginHelper.this.bottom = converter.dpToPx(bottom);
                    break;

                default:
                    throw new UnknownDimenValueException();
            }

            return this;
        }

        public Builder left(int left) {

            switch(getUnit()) {
                case PX:
                    MarginHelper.this.left = left;
                    break;

                case DP:
                    MarginHelper.this.left = converter.dpToPx(left);
                    break;

                default:
                    throw new UnknownDimenValueException();
            }
            return this;
        }

        public Builder right(int right) {

            switch(getUnit()) {
                case PX:
                    MarginHelper.this.right = right;
                    break;

                case DP:
                    MarginHelper.this.right = converter.dpToPx(right);
                    break;

                default:
                    throw new UnknownDimenValueException();
            }
            return this;
        }

        public Builder top(int top) {

            switch(getUnit()) {
                case PX:
                    MarginHelper.this.top = top;
                    break;

                case DP:
                    MarginHelper.this.top = converter.dpToPx(top);
                    break;

                default:
                    throw new UnknownDimenValueException();
            }
            return this;
        }

        /**
         * Sides left null fall back to the existing margins. For example, setting only left(16)
         * over margins 4,4,4,4 gives 16,4,4,4. Layout params that are not MarginLayoutParams leave
         * the view untouched.
         */
        public MarginHelper apply(final View view) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                lp.setMargins(
                        (MarginHelper.this.left != null) ? MarginHelper.this.left : lp.leftMargin,
                        (MarginHelper.this.top != null) ? MarginHelper.this.top : lp.topMargin,
                        (MarginHelper.this.right != null) ? MarginHelper.this.right : lp.rightMargin,
                        (MarginHelper.this.bottom != null) ? MarginHelper.this.bottom : lp.bottomMargin
                );
                // Changing the params object alone does not start a layout pass; requestLayout
                // makes the new margins take effect.
                view.requestLayout();
            }

            return MarginHelper.this;
        }
    }

    private DimensionUnit getUnit() {
        return unit;
    }
}
