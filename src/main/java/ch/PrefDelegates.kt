/*
 * Builds Kotlin property delegates bound to one PrefsDataStore key each. booleanPref and
 * stringPref only build the typed key and pass it on. The shared pref function creates the
 * delegate object.
 */
package ch

import app.prefs.PrefsDataStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties stored under a fixed key in a PrefsDataStore; every read and write goes to the store.
 */
object PrefDelegates {

    fun booleanPref(dataStore: PrefsDataStore, key: String, defValue: Boolean = false): ReadWriteProperty<Any?, Boolean> =
        pref(dataStore, dataStore.booleanKey(key), defValue)

    fun stringPref(dataStore: PrefsDataStore, key: String, defValue: String = ""): ReadWriteProperty<Any?, String> =
        pref(dataStore, dataStore.stringKey(key), defValue)

    /**
     * thisRef and property are ignored, so one delegate can back a property on any owner, and all
     * such properties share the same stored key.
     */
    private fun <T> pref(
        dataStore: PrefsDataStore,
        key: androidx.datastore.preferences.core.Preferences.Key<T>,
        defValue: T
    ) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = dataStore.getData(key, { defValue })

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = dataStore.saveData(value, key)
    }
}
