/*
 * Implements AppFlags by mapping each getter/setter pair onto a delegated private property bound
 * to one key in the shared PrefsDataStore. Reads and writes go through PrefDelegates, so every
 * public call resolves to that store under the property's key. The companion exposes a set of key
 * names for callers that need them without an instance.
 */
package app.prefs

import ch.PrefDelegates
import javax.inject.Inject

class AppFlagsStore @Inject constructor(
    private val dataStore: PrefsDataStore,
) : AppFlags {
    /**
     * Key names are stored strings; renaming one makes existing saved values unreachable under the
     * new name.
     */
    private var demoMainShownPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "demo_main_state"
    )

    private var demoFavoriteMainShownPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "demo.favorite.main"
    )

    private var partnershipProgramOnboardingShownPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "partnership_programs_onboarding_shown"
    )

    private var favoritesSyncedPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "favorites_synced"
    )

    /**
     * Holds the menu state as one serialized string; this class does not parse it.
     */
    private var menuItemsPref: String by PrefDelegates.stringPref(dataStore, "main_menu_state")

    /**
     * Unlike the delegates above, this one and the next pass defValue = false explicitly.
     */
    private var fenneTraAddedPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "genetic_disease_added",
        defValue = false
    )
    private var associationAddedPref: Boolean by PrefDelegates.booleanPref(
        dataStore,
        "association_added",
        defValue = false
    )

    override fun isDemoMainShown(): Boolean = demoMainShownPref

    override fun setDemoMainShown(value: Boolean) {
        demoMainShownPref = value
    }

    override fun isDemoFavoriteMainShown(): Boolean = demoFavoriteMainShownPref

    override fun setDemoFavoriteMainShown(value: Boolean) {
        demoFavoriteMainShownPref = value
    }

    override fun isPartnershipProgramOnboardingShown(): Boolean = partnershipProgramOnboardingShownPref

    override fun setPartnershipProgramOnboardingShown(value: Boolean) {
        partnershipProgramOnboardingShownPref = value
    }

    override fun isFavoritesSynced(): Boolean = favoritesSyncedPref

    override fun setFavoritesSynced(value: Boolean) {
        favoritesSyncedPref = value
    }

    override fun getMenuItems(): String = menuItemsPref

    override fun setMenuItems(value: String) {
        menuItemsPref = value
    }

    override fun isFenneTraAdded(): Boolean = fenneTraAddedPref

    override fun setFenneTraAdded(value: Boolean) {
        fenneTraAddedPref = value
    }

    override fun isAssociationAdded(): Boolean = associationAddedPref

    override fun setAssociationAdded(value: Boolean) {
        associationAddedPref = value
    }

    /**
     * Available without injection, so key names can be used before or outside an AppFlagsStore
     * instance.
     */
    companion object {
        /**
         * Lists five of the seven keys above; "genetic_disease_added" and "association_added" are
         * not in this set.
         */
        private val keys = setOf(
            "partnership_programs_onboarding_shown",
            "demo_main_state",
            "favorites_synced",
            "demo.favorite.main",
            "main_menu_state",
        )

        fun getKeys() = keys
    }
}
