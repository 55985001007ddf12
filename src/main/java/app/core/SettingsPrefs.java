/*
 * Reads and writes a few settings in the private "settings" SharedPreferences file: an
 * alternative-view switch, a demo flag, a theme number and arbitrary boolean keys. Each call
 * fetches the preferences afresh. Writers use apply, which updates the in-memory values at once
 * and saves to disk in the background, so a read right after a write sees the new value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {

    private static final String KEY_SMP_ALTERNATIVE_VIEW = "smp_is_alternative_view";
    private static final String KEY_DEMO_PUBMED_STATE = "demo_pubmed_state";
    private static final String KEY_SELECTED_THEME = "KEY_SELECTED_THEME";

    public static boolean isSmpAlternativeView(Context context) {
        return context
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean(KEY_SMP_ALTERNATIVE_VIEW, false);
    }

    /**
     * Missing keys read as false. Paired with setBooleanSettingTrue this makes a one-way flag,
     * since nothing here writes false for a generic key.
     */
    public static boolean getBooleanSetting(Context context, String key) {
        return context
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static boolean isDemoPubmedEnabled(Context context) {
        return context
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean(KEY_DEMO_PUBMED_STATE, false);
    }

    public static void setSelectedTheme(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(KEY_SELECTED_THEME, value);

        editor.apply();
    }

    public static void setBooleanSettingTrue(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(key, true);

        editor.apply();
    }

    /**
     * Only ever writes true; no method here turns this flag off.
     */
    public static void setDemoPubmedEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(KEY_DEMO_PUBMED_STATE, true);

        editor.apply();
    }

    public static void setSmpAlternativeView(Context context, boolean isSwitchOn) {
        SharedPreferences pref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(KEY_SMP_ALTERNATIVE_VIEW, isSwitchOn);

        editor.apply();
    }

    /**
     * Returns 1 until setSelectedTheme has stored a value.
     */
    public static int getSelectedTheme(Context context) {
        return context
                .getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getInt(KEY_SELECTED_THEME, 1);
    }
}
