/*
 * Gson response wrapper that maps the favorite_categories JSON array onto the categories list.
 */
package ru.torlenia.network.response

import com.google.gson.annotations.SerializedName
import ru.torlenia.models.favorite.FavoriteCategory

data class FavoriteCategoriesResponse(
    @SerializedName("favorite_categories")
    val categories: List<FavoriteCategory>
)
