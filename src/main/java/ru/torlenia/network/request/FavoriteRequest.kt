/*
 * Request body describing one favorite, with platform and category list optional because both have
 * defaults.
 */
package ru.torlenia.network.request

import com.google.gson.annotations.SerializedName

data class FavoriteRequest(
    val id: String,
    val title: String,
    val color: String,
    val path: String,
    val platform: String = ANDROID,

    @SerializedName("favorite_category_ids")
    val categories: List<String> = listOf()
) {
    /**
     * Default platform value, used whenever the caller omits platform.
     */
    companion object {
        const val ANDROID = "android"
    }
}
