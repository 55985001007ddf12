/*
 * Menu entry with title and icon resource ids; notificationCount, declared in the body, stays
 * outside equals and hashCode.
 */
package ru.torlenia.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NavigationMenuItem @JvmOverloads constructor(@StringRes val titleId: Int,
                              @DrawableRes val iconId: Int,
                              val isBadgeNewVisible: Boolean = false) {
    var notificationCount: Int = 0
}
