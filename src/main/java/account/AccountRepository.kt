package account

import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.Account
import ru.torlenia.models.DeviceData

/**
 * The signed-in user's account, implemented by AccountRepositoryImpl.
 */
interface AccountRepository {
    fun getAccount(): Flow<Pair<Account?, DeviceData?>>
}
