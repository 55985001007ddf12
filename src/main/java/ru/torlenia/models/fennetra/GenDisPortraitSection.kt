/*
 * One titled group of image strings, listed in GenDisPortraits.
 */
package ru.torlenia.models.fennetra

data class GenDisPortraitSection(
        val title: String,
        val images: List<String>
)
