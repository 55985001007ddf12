/*
 * Three color schemes for Gedeon warnings, each naming primary, secondary and button color
 * resources.
 */
package ru.torlenia.models.calc.model.surveycalc

import androidx.annotation.ColorRes
import ru.torlenia.R

enum class WarningColor(
    @ColorRes val primaryColor: Int,
    @ColorRes val secondaryColor: Int,
    @ColorRes val buttonColor: Int
) {
    PURPLE(
        R.color.calc_gedeon_purple_primary,
        R.color.calc_gedeon_purple_secondary,
        R.color.white
    ),
    BLUE(
        R.color.calc_gedeon_blue_primary,
        R.color.calc_gedeon_blue_secondary,
        R.color.white
    ),
    /**
     * PINK uses colorAccent for its button, while PURPLE and BLUE use white.
     */
    PINK(
        R.color.calc_gedeon_pink_primary,
        R.color.calc_gedeon_pink_secondary,
        R.color.colorAccent
    )
}
