package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimensions in whole pixels, for code that has a Context but no DimensionHelper.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Scales by display density and rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getDimenPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
