/*
 * Turns favorite categories and favorites into request objects and sends them through the
 * favorites Retrofit service, returning the entity from the response payload. Every method runs
 * synchronously through call() and throws ApiErrorThrowable on failure.
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories
import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.request.FavoriteCategoryRequest
import ru.torlenia.network.request.FavoriteRequest
import ru.torlenia.network.service.FavoritesApiService

class FavoriteApiClient @Inject constructor() : BaseApiClient<FavoritesApiService>(
    FavoritesApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    /**
     * Only the title is sent, so any id already on favoriteCategory is ignored here.
     */
    fun createCategory(favoriteCategory: FavoriteCategory): FavoriteCategory? {
        val response = call(service.createFavoriteCategory(FavoriteCategoryRequest(favoriteCategory.title)))
        return response?.category
    }

    /**
     * The id goes in the path and only the title in the body.
     */
    fun updateCategory(favoriteCategory: FavoriteCategory): FavoriteCategory? {
        val response = call(service.updateFavoriteCategory(
            favoriteCategory.id,
            FavoriteCategoryRequest(favoriteCategory.title)
        ))
        return response?.category
    }

    fun getCategory(id: String): FavoriteCategory? {
        val response = call(service.getFavoriteCategory(id))
        return response?.category
    }

    fun getCategories(): List<FavoriteCategory> {
        val response = call(service.getFavoriteCategories())
        // orEmpty turns a missing payload or list into an empty list, so unlike the other methods
        // this never returns null.
        return response?.categories.orEmpty()
    }

    fun removeCategory(favoriteCategory: FavoriteCategory): FavoriteCategory? {
        val response = call(service.removeFavoriteCategory(favoriteCategory.id))
        return response?.category
    }

    /**
     * Categories are sent as their ids only; for example, two categories with ids a and b become
     * categories = [a, b].
     */
    fun createFavorite(data: FavoriteWithCategories): Favorite? {
        val response = call(
            service.createFavorite(
                FavoriteRequest(
                    data.favorite.id,
                    data.favorite.title,
                    data.favorite.color,
                    data.favorite.path,
                    categories = data.categories.map { it.id }
                )
            )
        )
        return response?.favorite
    }

    /**
     * Same body as createFavorite, and the id also goes in the path.
     */
    fun updateFavorite(data: FavoriteWithCategories): Favorite? {
        val response = call(
            service.updateFavorite(
                data.favorite.id,
                FavoriteRequest(
                    data.favorite.id,
                    data.favorite.title,
                    data.favorite.color,
                    data.favorite.path,
                    categories = data.categories.map { it.id }
                )
            )
        )
        return response?.favorite
    }

    /**
     * Both ids are passed straight to the service, and no request body is built.
     */
    fun removeFavorite(categoryId: String, id: String): Favorite? {
        val response = call(service.removeFavorite(categoryId, id))
        return response?.favorite
    }

}
