/*
 * Holds the app-wide text size choice and turns four base dimension resources into scaled sizes.
 * The choice is persisted as an enum name under the font_size key in default shared preferences.
 * The constructor reads the stored choice, and setFontSize and nextFontSize update the field and
 * write it back. getScaledSize multiplies a base size by the current choice's multiplier.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import ru.torlenia.R;

public class FontSettings {

    public enum FontSize {

        REGULAR("Обычный", 1f),
        MEDIUM("Средний", 1.2f),
        LARGE("Большой", 1.5f);

        private final String title;
        private final float multiplier;

        FontSize(String title, float multiplier) {
            this.title = title;
            this.multiplier = multiplier;
        }

        public float getMultiplier() {
            return multiplier;
        }

        public String getTitle() {
            return title;
        }

    }

    private final SharedPreferences preferences;
    private FontSize fontSize;
    private HashMap<Integer, Float> dimensions;

    public FontSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored string that is not one of the constant names makes valueOf throw.
        fontSize = FontSize.valueOf(preferences.getString("font_size", FontSize.REGULAR.toString()));
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        dimensions = new HashMap<>();
        // Tags are not in size order: by resource name, 0 is 14, 1 is 16, 2 is 20 and 3 is 12.
        dimensions.put(3, context.getResources().getDimension(R.dimen.font_size_12));
        dimensions.put(0, context.getResources().getDimension(R.dimen.font_size_14));
        dimensions.put(1, context.getResources().getDimension(R.dimen.font_size_16));
        dimensions.put(2, context.getResources().getDimension(R.dimen.font_size_20));
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    /**
     *
     * @param tag [0-3]
     * @return дефолтный размер шрифта с учётом настройки приложения
     */
    public float getScaledSize(int tag) {
        // Only tags 0 to 3 have entries; for example, tag 1 at MEDIUM gives the font_size_16
        // dimension times 1.2.
        return dimensions.get(tag) * fontSize.getMultiplier();
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
        preferences.edit().putString("font_size", fontSize.toString()).apply();
    }

    /**
     * Cycles REGULAR, MEDIUM, LARGE and back to REGULAR, then persists the result through
     * setFontSize.
     */
    public void nextFontSize() {
        switch (fontSize) {
            case REGULAR:
                fontSize = FontSize.MEDIUM;
                break;
            case MEDIUM:
                fontSize = FontSize.LARGE;
                break;
            case LARGE:
                fontSize = FontSize.REGULAR;
                break;
        }
        setFontSize(fontSize);
    }
}
