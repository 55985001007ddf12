package ru.torlenia.models.favorite

/**
 * Pairs one favorite with a list of favorite categories.
 */
data class FavoriteWithCategories(
    val favorite: Favorite,
    val categories: List<FavoriteCategory>
)
