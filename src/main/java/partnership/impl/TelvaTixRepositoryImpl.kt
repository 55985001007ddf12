/*
 * Answers through the partnership API client whether a user with the given specialization ids has
 * a TelvaTix, returned as a cold flow.
 */
package partnership.impl

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import partnership2.TelvaTixRepository
import ru.torlenia.network.apiclient.PartnershipProgramApiClient

class TelvaTixRepositoryImpl @Inject constructor(
        private val partnershipProgramApiClient: PartnershipProgramApiClient,
): TelvaTixRepository {

    override fun hasTelvaTixForUser(specializationsIds: Set<Int>): Flow<Boolean> = flow {
        // A null survey status emits false, and the request runs again on each collection.
        emit(partnershipProgramApiClient.getSurveyStatus(specializationsIds)?.hasTelvaTix() ?: false)
    }
}
