package app.favorite

import md.b_2
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories

/**
 * Every result is wrapped in b_2.
 */
interface FavoriteRepository {

    // Избранные документы
    fun addFavorite(data: FavoriteWithCategories): b_2<Favorite>

    fun updateFavorite(data: FavoriteWithCategories): b_2<Favorite>

    /**
     * id defaults to null and comes before data, so a caller that omits id must pass data by name.
     */
    fun removeFavorite(id: String? = null, data: Favorite): b_2<Favorite>

    fun getFavoriteByLink(link: AppLink): b_2<FavoriteWithCategories>

    // Избранные категории
    fun getCategoryByTitle(title: String): b_2<FavoriteCategory?>

    /**
     * Unlike getCategoryByTitle, the other category lookups declare a non-null result type.
     */
    fun updateCategory(category: FavoriteCategory): b_2<FavoriteCategory>

    fun getNestedCategories(category: FavoriteCategory): b_2<List<FavoriteCategory>>

    fun getCategoryPath(category: FavoriteCategory): b_2<List<FavoriteCategory>>

    fun getChildCategories(category: FavoriteCategory): b_2<List<FavoriteCategory>>

    fun getAllCategories(): b_2<List<FavoriteCategory>>

    /**
     * Триггер изменений в избранном.
     */
    fun getFavoritesState(state: Boolean): b_2<Unit>

}
