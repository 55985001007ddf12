/*
 * Hands every caller the same app-private SharedPreferences store, opened under one fixed file
 * name.
 */
package app.downloads;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("DoctorsHandbookPreferences", Context.MODE_PRIVATE);
    }
}
