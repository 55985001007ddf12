/*
 * Pairs a menu item with a mutable selection flag, unselected by default.
 */
package ru.torlenia.models.bookmarks

open class SelectableMainMenuItem(
        val mainMenuItem: MainMenuItem,
        var selected: Boolean = false
)
