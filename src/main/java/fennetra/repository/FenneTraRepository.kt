/*
 * Declares access to disease-related reference data and to feedback submission, each exposed as a
 * Flow; every read takes a disease id except getFederalLpus, and sendFeedback takes a feedback
 * object.
 */
package fennetra.repository

import android.util.Pair
import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.fennetra.FenneTraFeedback
import ru.torlenia.models.fennetra.FenneTraInstructions
import ru.torlenia.models.fennetra.FenneTraLpu
import ru.torlenia.models.fennetra.FenneTraRegion
import ru.torlenia.models.fennetra.GenDisPortraits

interface FenneTraRepository {

    fun getDiseaseName(diseaseId: Int): Flow<Pair<String, String>>
    fun sendFeedback(feedback: FenneTraFeedback): Flow<String?>
    fun getLpus(diseaseId: Int): Flow<List<FenneTraLpu>>
    fun getFederalLpus(): Flow<List<FenneTraLpu>>
    fun getInstructions(diseaseId: Int): Flow<Map<String, List<FenneTraInstructions>>>
    fun getRegions(diseaseId: Int): Flow<List<FenneTraRegion>>
    fun getPortraits(diseaseId: Int): Flow<GenDisPortraits>
}
