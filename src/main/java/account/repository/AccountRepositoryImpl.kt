/*
 * Wraps the API account fetch in a cold flow that saves any non-null account to preferences, then
 * emits the account and its device data as one pair.
 */
package account.repository

import account.AccountRepository
import app.core.AccountPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.models.Account
import ru.torlenia.models.DeviceData
import ru.torlenia.network.apiclient.AccountApiClient

class AccountRepositoryImpl @Inject constructor(
    private val accountApiClient: AccountApiClient,
    private val accountManager: AccountPreferences,
) : AccountRepository {

    override fun getAccount(): Flow<Pair<Account?, DeviceData?>> =
        flow {
            val (account, deviceData) = accountApiClient.getAccount()
            // A null account skips the save but is still emitted.
            account?.let(accountManager::saveAccount)
            (account to deviceData)
                .let { emit(it) }
        }
}
