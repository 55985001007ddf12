/*
 * Declares the storage contract for favorite documents, which are added and updated together with
 * their categories, and for favorite categories. Callers collect the returned flows to get
 * results. getFavoritesState gives a Unit stream that serves as a change signal.
 */
package app.favorite

import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories

/**
 * Every result is wrapped in Flow.
 */
interface FavoriteRepository {

    // Избранные документы
    fun addFavorite(data: FavoriteWithCategories): Flow<Favorite>

    fun updateFavorite(data: FavoriteWithCategories): Flow<Favorite>

    /**
     * The id is optional and defaults to null, so callers may pass only the Favorite.
     */
    fun removeFavorite(id: String? = null, data: Favorite): Flow<Favorite>

    /**
     * Takes an AppLink and emits the favorite with its categories, the same shape that add and
     * update accept.
     */
    fun getFavoriteByLink(link: AppLink): Flow<FavoriteWithCategories>

    // Избранные категории
    fun getCategoryByTitle(title: String): Flow<FavoriteCategory?>

    fun updateCategory(category: FavoriteCategory): Flow<FavoriteCategory>

    fun getNestedCategories(category: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun getCategoryPath(category: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun getChildCategories(category: FavoriteCategory): Flow<List<FavoriteCategory>>

    fun getAllCategories(): Flow<List<FavoriteCategory>>

    /**
     * Триггер изменений в избранном.
     */
    fun getFavoritesState(state: Boolean): Flow<Unit>

}
