package ru.torlenia.models.favorite

/**
 * Pairs a category's id and title with a checked flag.
 */
data class CheckableFavoriteCategory(
    val id: String,
    val title: String,
    val checked: Boolean
)
