/*
 * Keeps the Firebase messaging token in sync. setToken asks FirebaseMessaging for the current
 * token unless the given one matches the stored id. A successful, non-blank result is then sent to
 * the server and saved in accountPrefs, and getToken reads that stored id.
 */
package push

import android.text.TextUtils
import app.prefs.FirebaseIdProvider
import auth.TokenStore
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torlenia.network.apiclient.PushApiClient

class PushRepositoryImpl @Inject constructor(
    private val accountPrefs: FirebaseIdProvider,
    private val pushApiClient: PushApiClient
) : TokenStore {

    override fun setToken(token: String?) {
        // The argument only decides whether to refresh; the token that gets saved comes from
        // FirebaseMessaging.
        if (TextUtils.isEmpty(token) || token != getToken()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener {
                task: Task<String> -> onTokenTaskComplete(task)
            }
        }
    }

    override fun getToken(): String {
        return accountPrefs.getFirebaseInstanceId()
    }

    private fun onTokenTaskComplete(task: Task<String>) {
        if (task.isSuccessful && !task.result.isNullOrBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                // The server update runs first, so the id is stored only if updateToken returns
                // without throwing.
                pushApiClient.updateToken(task.result ?: "")
                accountPrefs.setFirebaseInstanceId(task.result ?: "")
            }
        }
    }
}
