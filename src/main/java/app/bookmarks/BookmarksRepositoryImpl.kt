/*
 * Stores the user's chosen main-menu items in AppFlags as a JSON array of ids, and rebuilds menu
 * models from that array. readSavedIds is the single read path and falls back to MainMenuItem's
 * default JSON when nothing is stored. saveBookmarks is the single write path. getGroupedBookmarks
 * marks each entry of a fixed menu tree as selected or not. getBookmarks returns the saved items
 * in order and, once per flag, moves two items to the front and saves again. Both flows read
 * preferences each time they are collected.
 */
package app.bookmarks

import app.core.AccountPreferences
import app.prefs.AppFlags
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONException
import ru.torlenia.models.bookmarks.GroupedMainMenuItem
import ru.torlenia.models.bookmarks.MainMenuItem
import ru.torlenia.models.bookmarks.SelectableMainMenuItem

class BookmarksRepositoryImpl @Inject constructor(
    private val accountManager: AccountPreferences,
    private val settingsPrefs: AppFlags,
) : BookmarksRepository {

    /**
     * The selected flag is true when the item's id is among the saved ids; for example, id 5 with
     * saved ids [2, 5] gives true.
     */
    private fun buildSelectableItem(
        item: MainMenuItem,
        savedIds: List<Int>,
    ): SelectableMainMenuItem {
        return SelectableMainMenuItem(
            item,
            savedIds.contains(item.id),
        )
    }

    /**
     * Returns the ids in stored order, so a stored "[4,9]" gives [4, 9], and an empty string uses
     * MainMenuItem.toJson() instead. On a JSONException the stack trace is printed and the ids
     * read before the failing entry are returned. Malformed data therefore gives a partial or
     * empty list, not an error.
     */
    private fun readSavedIds(): List<Int> {
        var stringMenuItems = settingsPrefs.getMenuItems()

        if (stringMenuItems.isEmpty()) {
            stringMenuItems = MainMenuItem.toJson()
        }

        val ids = mutableListOf<Int>()
        try {
            val jsArray = JSONArray(stringMenuItems)
            if (jsArray.length() > 0) {
                for (i in 0 until jsArray.length()) {
                    ids.add(jsArray.getInt(i))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return ids
    }
    /**
     * Moves or adds the bookmark at the given position, clamped to the list size, then saves the
     * whole list. With [A, B], inserting C at 5 gives [A, B, C]. Inserting B at 0 first removes B
     * and then gives [B, A], so an item never appears twice.
     */
    private fun insertBookmark(
        currentSelectedItems: MutableList<MainMenuItem>,
        bookmark: MainMenuItem,
        position: Int,
    ) {
        currentSelectedItems.remove(bookmark)
        currentSelectedItems.add(
            minOf(position, currentSelectedItems.size),
            bookmark,
        )
        saveBookmarks(currentSelectedItems)
    }

    /**
     * Writes the ids in list order, so readSavedIds reads back the same order; items 4 and 9 are
     * stored as "[4,9]". An empty list is stored as "[]", which is not an empty string, so it does
     * not trigger the default fallback.
     */
    override fun saveBookmarks(bookmarks: List<MainMenuItem>) {
        val ids = JSONArray()
        bookmarks.forEach { ids.put(it.id) }


        Logger.t("MenuState").d(ids.toString())


        val currentMenu = ids.toString()

        settingsPrefs.setMenuItems(currentMenu)
    }

    /**
     * Builds the fixed menu tree in display order. Entries without children carry their own
     * selected flag. INSTRUMENTS, HANDBOOKS and LIBRARY are built without one, and their children
     * are flagged one by one.
     */
    override fun getGroupedBookmarks(): Flow<List<GroupedMainMenuItem>> =
        flow {
            val groupId = mutableListOf<GroupedMainMenuItem>()

            val stringMenuItems = this@BookmarksRepositoryImpl.readSavedIds()

            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.ASSOCIATIONS,
                    emptyList(),
                    stringMenuItems.contains(MainMenuItem.ASSOCIATIONS.id),
                )
            )
            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.NEWS,
                    emptyList(),
                    stringMenuItems.contains(MainMenuItem.NEWS.id),
                )
            )
            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.INSTRUMENTS,
                    listOf(
                        this@BookmarksRepositoryImpl.buildSelectableItem(
                            MainMenuItem.CALCULATORS,
                            stringMenuItems
                        ),
                        this@BookmarksRepositoryImpl.buildSelectableItem(
                            MainMenuItem.GENETIC_DISEASE_DIAGNOSTIC,
                            stringMenuItems
                        ),
                    ),
                )
            )

            val items = mutableListOf<SelectableMainMenuItem>()
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.MES,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.MKB,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.DRUG_HANDBOOK,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.ANALYSES,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.ANALYSES_CITILAB,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.TNM,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.OPERATIONS_CODE,
                    stringMenuItems
                )
            )
            // The two SMP entries appear only when the account's isMedic is true, placed between
            // OPERATIONS_CODE and DIET.
            if (this@BookmarksRepositoryImpl.accountManager.isMedic) {
                items.add(
                    this@BookmarksRepositoryImpl.buildSelectableItem(
                        MainMenuItem.SMP,
                        stringMenuItems
                    )
                )
                items.add(
                    this@BookmarksRepositoryImpl.buildSelectableItem(
                        MainMenuItem.SMP_STATION_CODE,
                        stringMenuItems
                    )
                )
            }
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.DIET,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.ESTIMATED_PERIODS,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.MED_SERVICES,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.DIET_MINZDRAV,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.FMES,
                    stringMenuItems
                )
            )
            items.add(
                this@BookmarksRepositoryImpl.buildSelectableItem(
                    MainMenuItem.CLINICAL_RECOMMENDATIONS,
                    stringMenuItems
                )
            )

            groupId.add(GroupedMainMenuItem(MainMenuItem.HANDBOOKS, items.toList()))

            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.LIBRARY,
                    listOf(
                        this@BookmarksRepositoryImpl.buildSelectableItem(
                            MainMenuItem.FEMB,
                            stringMenuItems
                        ),
                        this@BookmarksRepositoryImpl.buildSelectableItem(
                            MainMenuItem.PUBMED,
                            stringMenuItems
                        )
                    ),
                )
            )

            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.PROFILE,
                    emptyList(),
                    stringMenuItems.contains(MainMenuItem.PROFILE.id),
                )
            )

            groupId.add(
                GroupedMainMenuItem(
                    MainMenuItem.SURVEY,
                    emptyList(),
                    stringMenuItems.contains(MainMenuItem.SURVEY.id),
                )
            )

            emit(groupId)
        }

    /**
     * Ids for which MainMenuItem.getById returns null are skipped. Unknown stored ids are left out
     * of the emitted list, but stay in preferences until something saves the list again.
     */
    override fun getBookmarks(): Flow<List<MainMenuItem>> =
        flow {
            val items = mutableListOf<MainMenuItem>()

            val stringMenuItems = this@BookmarksRepositoryImpl.readSavedIds()

            stringMenuItems.forEach { id ->
                MainMenuItem.getById(id)?.let { item ->
                    items.add(item)
                }
            }

            // Each flag is set and the item inserted at index 0, and insertBookmark saves the
            // result. GENETIC_DISEASE_DIAGNOSTIC goes in first and ASSOCIATIONS second, so when
            // both flags are unset the list starts [ASSOCIATIONS, GENETIC_DISEASE_DIAGNOSTIC,
            // ...].
            if (!this@BookmarksRepositoryImpl.settingsPrefs.isFenneTraAdded()) {
                this@BookmarksRepositoryImpl.settingsPrefs.setFenneTraAdded(true)
                this@BookmarksRepositoryImpl.insertBookmark(
                    items,
                    MainMenuItem.GENETIC_DISEASE_DIAGNOSTIC,
                    0,
                )
            }

            if (!this@BookmarksRepositoryImpl.settingsPrefs.isAssociationAdded()) {
                this@BookmarksRepositoryImpl.settingsPrefs.setAssociationAdded(true)
                this@BookmarksRepositoryImpl.insertBookmark(
                    items,
                    MainMenuItem.ASSOCIATIONS,
                    0,
                )
            }

            // insertBookmark changes items in place, so the emitted list includes any item
            // inserted above.
            emit(items)
        }
}
