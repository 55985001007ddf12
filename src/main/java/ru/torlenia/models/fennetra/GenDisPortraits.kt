/*
 * Portraits content: title, link text and url, footer, and image sections.
 */
package ru.torlenia.models.fennetra

data class GenDisPortraits(
        val title: String,
        val urlText: String,
        val url: String,
        val footer: String,
        val section: List<GenDisPortraitSection>
)
