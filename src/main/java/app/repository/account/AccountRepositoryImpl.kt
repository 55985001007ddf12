/*
 * Fetches the account from the network as a cold flow and saves any non-null result to
 * AccountPreferences before emitting it.
 */
package app.repository.account

import app.core.AccountPreferences
import app.repository.account.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.models.Account

class AccountRepositoryImpl @Inject constructor(
        private val accountApiClient: ru.torlenia.network.apiclient.AccountApiClient,
        private val accountManager: AccountPreferences
) : AccountRepository {

    override fun getAccount(): Flow<Account?> {

        // Nothing runs until the flow is collected, and each collection calls the API again.
        return flow {
            val response = accountApiClient.getAccount()
            if (response != null) {
                accountManager.saveAccount(response)
            }
            // A null response is still emitted, and in that case saveAccount is not called.
            emit(response)
        }
    }
}
