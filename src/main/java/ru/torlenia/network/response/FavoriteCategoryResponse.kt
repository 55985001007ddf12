/*
 * Gson response wrapper that reads a single category from the favorite_category JSON key.
 */
package ru.torlenia.network.response

import com.google.gson.annotations.SerializedName
import ru.torlenia.models.favorite.FavoriteCategory

data class FavoriteCategoryResponse(
    @SerializedName("favorite_category")
    val category: FavoriteCategory
)
