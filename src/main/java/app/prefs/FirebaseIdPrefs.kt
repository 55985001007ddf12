/*
 * Persists the Firebase instance id as a string in PrefsDataStore under one key, through a
 * PrefDelegates property.
 */
package app.prefs

import ch.PrefDelegates
import javax.inject.Inject

class FirebaseIdPrefs @Inject constructor(
    private val dataStorePrefs: PrefsDataStore,
) : FirebaseIdProvider {
    private var instanceId: String by PrefDelegates.stringPref(dataStorePrefs, "account.fcm_id")

    override fun getFirebaseInstanceId(): String = instanceId

    override fun setFirebaseInstanceId(value: String) {
        instanceId = value
    }

    companion object {
        /**
         * Mirrors the key used by instanceId; both must change together.
         */
        val fcmKeys =setOf("account.fcm_id")
    }
}
