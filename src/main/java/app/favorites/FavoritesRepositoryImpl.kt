/*
 * Keeps an in-memory mirror of favorite categories and favorites loaded through the API client,
 * and sends each create, update and remove to the client before patching that mirror. Three pieces
 * of state work together: the category cache, which stays null until loadCategories first fills
 * it, a flat list of favorites, and a map from favorite id to category ids. When a favorite
 * changes, the categories it touches are refetched one at a time so the cache follows the server.
 * Each public method returns a cold flow, so its calls run only when the flow is collected, and
 * run again on every collection.
 */
package app.favorites

import android.util.Log
import app.database.FavoritesDao
import app.repository.FavoritesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories
import ru.torlenia.network.apiclient.FavoriteApiClient

/**
 * The DAO is read only by syncOldAndGetFavorites, when it moves locally stored data to the server.
 */
class FavoritesRepositoryImpl @Inject constructor(
    private val favoriteApiClient: FavoriteApiClient,
    private val favorite2Storage: FavoritesDao
) : FavoritesRepository {

    /**
     * The old copy is removed and the new one appended, so a replaced category moves to the end of
     * the cache; nothing happens while the cache is null.
     */
    private fun replaceCachedCategory(favoriteCategory: FavoriteCategory) {
        cachedCategories?.removeAll { it.id == favoriteCategory.id }
        cachedCategories?.add(favoriteCategory)
    }

    /**
     * Returns the server's copy; when that is null, the cache is left unchanged.
     */
    private fun updateAndCacheCategory(favoriteCategory: FavoriteCategory) =
            favoriteApiClient.updateCategory(favoriteCategory).apply {
                this?.let { replaceCachedCategory(it) }
            }

    private fun fetchAndCacheCategory(id: String) =
            favoriteApiClient.getCategory(id)?.let { replaceCachedCategory(it) }

    /**
     * The result takes its entries from the repository's own favorites list, keeping those whose
     * id the category names, so they follow that list's order and carry its latest copies; ids
     * with no match there are dropped.
     */
    private fun filterCategoryFavorites(category: FavoriteCategory): FavoriteCategory {
        val favoritesIds = category.favorites.map { it.id }
        return category.copy(
                favorites = favorites.filter {
                    favoritesIds.contains(it.id)
                }
        )
    }

    private var cachedCategories: MutableList<FavoriteCategory>? = null
    private val favorites = mutableListOf<Favorite>()
    // favorite id -> ids of the categories that contain it
    private val favoritesByCategory = mutableMapOf<String, MutableList<String>>()

    /**
     * The network is reached only while the cache is null; after that, filtered copies of the
     * cache are returned, while the fetching call itself returns the categories unfiltered.
     */
    private fun loadCategories(): List<FavoriteCategory> =
            cachedCategories?.map { filterCategoryFavorites(it) } ?: favoriteApiClient.getCategories().let {
                cachedCategories = it.toMutableList()
                it.forEach {
                    it.favorites.forEach { fav ->
                        favoritesByCategory.getOrPut(fav.id) { mutableListOf() }.add(it.id)
                    }
                }

                // Favorites that appear in several categories pass through a set, so equal objects
                // are stored once.
                it.flatMap { fav -> fav.favorites }.toSet().let {
                    favorites.addAll(it)
                }
                cachedCategories ?: listOf()
            }

    override fun getCategories(): Flow<List<FavoriteCategory>> = flow {
        emit(loadCategories())
    }

    override fun updateFavorite(favorite: FavoriteWithCategories): Flow<Favorite?> = flow {
        emit(favoriteApiClient.updateFavorite(favorite)?.apply {
            // The new and former categories are refetched so their favorites lists match the
            // server after the change.
            (favorite.categories.map { it.id } + favoritesByCategory[favorite.favorite.id].orEmpty()).distinct().forEach {
                // For a favorite formerly in a and b and now in b and c, categories b, c and a are
                // fetched in that order.
                fetchAndCacheCategory(it)
            }

            // Here id is the returned favorite's id; removing the old copy before appending keeps
            // one entry per id.
            val index = favorites.indexOfFirst { it.id == id }
            index.takeIf { it >= 0 }?.let {
                favorites.removeAt(it)
            }
            favorites.add(this)

            // If the favorite has no entry in the map yet, both lines do nothing.
            favoritesByCategory[favorite.favorite.id]?.clear()
            favoritesByCategory[favorite.favorite.id]?.addAll(favorite.categories.map { it.id })
        })
    }

    /**
     * The emitted list is the raw cache, not passed through filterCategoryFavorites, and is empty
     * while the cache is null.
     */
    override fun updateCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>> = flow {
        updateAndCacheCategory(favoriteCategory)
        emit(cachedCategories ?: listOf())
    }

    override fun getFavoriteByLink(appLink: AppLink): Flow<FavoriteWithCategories?> = flow {
        // Loading first fills the favorites list and the map that the lookup below reads.
        if (cachedCategories == null) {
            loadCategories()
        }

        // The stored path is matched against the link's string form, and the categories keep the
        // cache's order.
        emit(favorites.find { it.path == appLink.toString() }?.let { fav ->
            val categories = cachedCategories?.filter { cat ->
                favoritesByCategory[fav.id]?.contains(cat.id) == true
            } ?: listOf()
            FavoriteWithCategories(
                    favorite = fav,
                    categories = categories
            )
        })
    }

    override fun getCategoryById(id: String): Flow<FavoriteCategory?> = flow {
        // Reads only the cache, so this emits null until categories have been loaded.
        emit(cachedCategories?.find { it.id == id }?.let { filterCategoryFavorites(it) })
    }

    override fun removeCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>> = flow {
        Log.d("FAVORITE", "removing ${favoriteCategory.id}")
        // The category is dropped from the cache and the list emitted whatever the client returns;
        // the map still holds the removed category's id.
        favoriteApiClient.removeCategory(favoriteCategory).apply {
            cachedCategories?.removeAll { it.id == favoriteCategory.id }
            Log.d("FAVORITE", "emiting ${cachedCategories?.size}")
            emit(cachedCategories ?: listOf())
        }
    }

    override fun removeFavorite(categoryId: String?, favorite: Favorite): Flow<Favorite> = flow {
        // The ids are copied because the loop removes them from the map's own list, which would
        // otherwise change while being iterated.
        val categoryIds = categoryId?.let { listOf(it) } ?: ArrayList<String>().apply {
            addAll(favoritesByCategory[favorite.id] ?: emptyList())
        }.toList()
        categoryIds.forEach {
            favoriteApiClient.removeFavorite(it, favorite.id)
            fetchAndCacheCategory(it)
            favoritesByCategory[favorite.id]?.remove(it)
        }
        // When one category is given, the favorite stays in the favorites list even with no
        // category left.
        if (categoryId == null) {
            favoritesByCategory.remove(favorite.id)
            favorites.removeAll { it.id == favorite.id }
        }

        emit(favorite)
    }

    override fun updateCategoryAndGet(favoriteCategory: FavoriteCategory): Flow<FavoriteCategory?> = flow {
        emit(updateAndCacheCategory(favoriteCategory))
    }

    override fun createFavorite(favorite: FavoriteWithCategories): Flow<Favorite?> = flow {
        emit(favoriteApiClient.createFavorite(favorite)?.apply {
            favorite.categories.forEach {
                fetchAndCacheCategory(it.id)
            }

            favorites.add(this)

            // getOrPut keeps any ids already stored, so new ids are appended.
            val favCats = favoritesByCategory.getOrPut(id) { mutableListOf() }
            favCats.addAll(favorite.categories.map { it.id })
        })
    }

    override fun createCategory(favoriteCategory: FavoriteCategory): Flow<List<FavoriteCategory>> = flow {
        val created = favoriteApiClient.createCategory(favoriteCategory)
        if (created != null) {
            // A category created before the cache exists is not stored, and the emitted list is
            // then empty.
            cachedCategories?.add(created)
        }
        emit(cachedCategories ?: listOf())
    }

    override fun syncOldAndGetFavorites(check: Boolean): Flow<Unit> = flow {
        if (check) {
            // old local category id -> id of the category created on the server
            val syncMap = mutableMapOf<String, String>()
            // Categories go first so that each old id can be mapped to its server id before
            // favorites are sent.
            favorite2Storage.getAllCategories().forEach {
                favoriteApiClient.createCategory(it)?.let { created ->
                    syncMap[it.id] = created.id
                }
            }

            favorite2Storage.getFavoritesWithCategories().forEach {
                favoriteApiClient.createFavorite(FavoriteWithCategories(
                        favorite = it.first,
                        categories = it.second.map { catId ->
                            FavoriteCategory(syncMap[catId].orEmpty(), "")
                        }
                ))
            }
        }

        // If the cache is already filled, it is reused and the migrated data is not fetched.
        loadCategories()
        emit(Unit)
    }
}
