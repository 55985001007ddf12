/*
 * Request body that carries only the title of a favorite category.
 */
package ru.torlenia.network.request

data class FavoriteCategoryRequest(
    val title: String,
)
