/*
 * Response wrapper that holds one Favorite, with no explicit serialized name on its field.
 */
package ru.torlenia.network.response

import ru.torlenia.models.favorite.Favorite

data class FavoriteResponse(
    val favorite: Favorite
)
