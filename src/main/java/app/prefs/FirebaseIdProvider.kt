/*
 * Get/set contract for a stored Firebase instance id string.
 */
package app.prefs

interface FirebaseIdProvider {
    fun setFirebaseInstanceId(value: String)

    fun getFirebaseInstanceId(): String
}
