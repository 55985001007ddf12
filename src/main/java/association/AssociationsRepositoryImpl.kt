/*
 * Wraps the associations API client call in a cold flow that emits its nullable list once.
 */
package association

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.AssociationsRepository
import ru.torlenia.models.Association
import ru.torlenia.network.apiclient.AssociationsApiClient

class AssociationsRepositoryImpl @Inject constructor(
    private val accountApiClient: AssociationsApiClient
) : AssociationsRepository {

    /**
     * Nothing is fetched until collection, and each collection repeats the call; a thrown error
     * reaches the collector.
     */
    override fun getAssociations(): Flow<List<Association>?> = flow {
        emit(accountApiClient.getAssociations())
    }
}
