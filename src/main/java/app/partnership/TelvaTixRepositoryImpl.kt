/*
 * Checks a set of specialization ids against the partnership API. It returns a cold Flow that
 * makes one API call each time it is collected. The Flow emits true only when the survey status is
 * non-null and its hasTelvaTix() is true.
 */
package app.partnership

import app.selection.IdSetChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.network.apiclient.PartnershipProgramApiClient

class TelvaTixRepositoryImpl @Inject constructor(private val apiClient: PartnershipProgramApiClient): IdSetChecker {

    override fun check(specializationsIds: Set<Int>): Flow<Boolean> {
        return flow {
            emit(apiClient.getSurveyStatus(specializationsIds)?.hasTelvaTix() == true)
        }
    }
}
