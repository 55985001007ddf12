/*
 * Lists the selectable app themes, each pairing a title string resource with an AppCompatDelegate
 * night mode, and maps a stored mode back to a theme or to its list position. getTitles,
 * getTitlesIds and getThemePositionByMode all follow declaration order, so a position from one
 * matches the titles from the others.
 */
package ru.torlenia.models;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;

public enum AppTheme {
    LIGHT(R.string.title_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.title_theme_dark, AppCompatDelegate.MODE_NIGHT_YES),
    SAME_AS_SYSTEM(R.string.title_theme_same_as_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    private int titleId;
    private int mode;

    AppTheme(int titleId, int mode) {
        this.titleId = titleId;
        this.mode = mode;
    }

    public static AppTheme getThemeByMode(int mode) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getMode() == mode) {
                return values()[i];
            }
        }
        // A mode that matches no constant falls back to the first one, LIGHT.
        return values()[0];
    }

    /**
     * Returns the index in declaration order. For example, MODE_NIGHT_YES gives 1 and an unknown
     * mode gives 0.
     */
    public static int getThemePositionByMode(int mode) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getMode() == mode) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Resolves each title through the given context, in declaration order.
     */
    public static List<String> getTitles(Context context) {
        List<String> result = new ArrayList<>();
        for (AppTheme val : AppTheme.values()) {
            result.add(context.getString(val.getTitleId()));
        }
        return result;
    }

    public static List<Integer> getTitlesIds() {
        List<Integer> result = new ArrayList<>();
        for (AppTheme val : AppTheme.values()) {
            result.add(val.getTitleId());
        }
        return result;
    }

    public int getMode() {
        return this.mode;
    }

    public int getTitleId() {
        return this.titleId;
    }
}
