/*
 * Turns dimension resources and dp values into whole pixel counts through the context's resources.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionHelper {

    private final Context context;

    public DimensionHelper(Context context) {
        this.context = context;
    }

    public int getDimensionSize(int dimensionId) {
        return context.getResources().getDimensionPixelSize(dimensionId);
    }

    public int dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, returned as 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

}
