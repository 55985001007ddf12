package app.repository

import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories

/**
 * Favorites and their categories (groups), implemented by FavoritesRepositoryImpl.
 */
interface FavoritesRepository {

    fun getCategories(): Flow<List<FavoriteCategory>>

    fun getCategoryById(id: String): Flow<FavoriteCategory?>

    fun createCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun updateCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun updateCategoryAndGet(favoriteCategory: FavoriteCategory): Flow<FavoriteCategory?>

    fun removeCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun getFavoriteByLink(appLink: AppLink): Flow<FavoriteWithCategories?>

    fun createFavorite(favorite: FavoriteWithCategories): Flow<Favorite?>

    fun updateFavorite(favorite: FavoriteWithCategories): Flow<Favorite?>

    /**
     * A null categoryId removes the favorite from every category.
     */
    fun removeFavorite(categoryId: String? = null, favorite: Favorite): Flow<Favorite>

    /**
     * Uploads the favorites kept in the local database when check is true, then loads the
     * categories.
     */
    fun syncOldAndGetFavorites(check: Boolean): Flow<Unit>
}
