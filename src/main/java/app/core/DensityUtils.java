/*
 * Converts dp to unrounded pixels by multiplying by the context's display density.
 */
package app.core;

import android.content.Context;

public abstract class DensityUtils {

    @Deprecated
    public static float dpToPixels(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
