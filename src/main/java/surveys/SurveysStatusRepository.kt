/*
 * Exposes the surveys status as a Flow of responses.
 */
package surveys

import kotlinx.coroutines.flow.Flow
import ru.torlenia.network.response.SurveysStatusResponse

interface SurveysStatusRepository {
    fun observeStatus(): Flow<SurveysStatusResponse>
}
