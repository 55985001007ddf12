/*
 * Contract for reading and writing the app's persisted one-off flags (demo screens shown,
 * onboarding shown, favorites synced, two added flags) and a stored menu-items string, each as a
 * getter/setter pair.
 */
package app.prefs

interface AppFlags {
    fun setDemoFavoriteMainShown(value: Boolean)

    fun isPartnershipProgramOnboardingShown(): Boolean

    fun isDemoFavoriteMainShown(): Boolean

    fun isAssociationAdded(): Boolean

    fun getMenuItems(): String

    fun isDemoMainShown(): Boolean

    fun setPartnershipProgramOnboardingShown(value: Boolean)

    fun setFenneTraAdded(value: Boolean)

    fun setFavoritesSynced(value: Boolean)

    fun setDemoMainShown(value: Boolean)

    fun setAssociationAdded(value: Boolean)

    fun isFavoritesSynced(): Boolean

    fun isFenneTraAdded(): Boolean

    fun setMenuItems(value: String)
}
