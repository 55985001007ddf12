/*
 * Holds a country name with a selected flag that defaults to false.
 */
package ru.torlenia.models.fennetra

data class Country(val name: String, val selected: Boolean = false)
