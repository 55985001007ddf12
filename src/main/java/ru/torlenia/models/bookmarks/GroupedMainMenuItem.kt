/*
 * Wraps a menu item with children; with children, its starting selection is whether all of them
 * are selected.
 */
package ru.torlenia.models.bookmarks

class GroupedMainMenuItem(
    mainMenuItem: MainMenuItem,
    val childMenuItems: List<SelectableMainMenuItem> = emptyList(),
    selected: Boolean = false
) : SelectableMainMenuItem(
    mainMenuItem,
    if (childMenuItems.isEmpty()) selected else childMenuItems.all { it.selected }
)
