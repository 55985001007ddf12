/*
 * Wraps a Context so callers can read colors and plain or formatted strings by resource id; colors
 * go through ContextCompat.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceHelper {
    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public int getColor(int color) {
        return ContextCompat.getColor(context, color);
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getFormattedString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }
}
