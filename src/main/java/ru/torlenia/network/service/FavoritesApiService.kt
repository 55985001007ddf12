/*
 * Retrofit service for favorite categories and favorites, offering GET, POST, PUT and DELETE calls
 * whose responses all arrive inside DataWrapperResponse. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package ru.torlenia.network.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.torlenia.network.request.FavoriteCategoryRequest
import ru.torlenia.network.request.FavoriteRequest
import ru.torlenia.network.response.FavoriteCategoriesResponse
import ru.torlenia.network.response.FavoriteCategoryResponse
import ru.torlenia.network.response.FavoriteResponse
import ru.torlenia.network.response.base.DataWrapperResponse

interface FavoritesApiService {

    @GET("favorite_categories")
    fun getFavoriteCategories(): Call<DataWrapperResponse<FavoriteCategoriesResponse>>

    /**
     * The id is substituted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("favorite_categories/{id}")
    fun getFavoriteCategory(@Path("id") id: String): Call<DataWrapperResponse<FavoriteCategoryResponse>>

    @POST("favorite_categories")
    fun createFavoriteCategory(@Body request: FavoriteCategoryRequest): Call<DataWrapperResponse<FavoriteCategoryResponse>>

    /**
     * Sends the id in the path and the whole FavoriteCategoryRequest as the body, which the
     * configured converter serializes.
     */
    @PUT("favorite_categories/{id}")
    fun updateFavoriteCategory(
        @Path("id") id: String,
        @Body request: FavoriteCategoryRequest
    ): Call<DataWrapperResponse<FavoriteCategoryResponse>>

    @DELETE("favorite_categories/{id}")
    fun removeFavoriteCategory(@Path("id") id: String): Call<DataWrapperResponse<FavoriteCategoryResponse>>

    @POST("favorites")
    fun createFavorite(@Body request: FavoriteRequest): Call<DataWrapperResponse<FavoriteResponse>>

    @PUT("favorites/{id}")
    fun updateFavorite(
        @Path("id") id: String,
        @Body request: FavoriteRequest
    ): Call<DataWrapperResponse<FavoriteResponse>>

    /**
     * Unlike create and update, deleting a favorite needs its category id as well as its own id in
     * the path.
     */
    @DELETE("favorites/{categoryId}/{id}")
    fun removeFavorite(
        @Path("categoryId") categoryId: String,
        @Path("id") id: String
    ): Call<DataWrapperResponse<FavoriteResponse>>
}
