/*
 * Fulfils the repository contract by wrapping one call each in a cold flow: six methods read from
 * the local database, and sendFeedback calls the network client. Each flow emits exactly one value
 * and then completes. The call runs again on every collection, in the collector's coroutine
 * context.
 */
package fennetra.repository.impl

import android.util.Pair
import app.database.FenneTraDatabase
import fennetra.repository.FenneTraRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.models.fennetra.FenneTraFeedback
import ru.torlenia.models.fennetra.FenneTraInstructions
import ru.torlenia.models.fennetra.FenneTraLpu
import ru.torlenia.models.fennetra.FenneTraRegion
import ru.torlenia.models.fennetra.GenDisPortraits
import ru.torlenia.network.apiclient.GeneticDiseasesApiClient

internal class GeneticDiseasesRepositoryImpl @Inject constructor(
    private val storage: FenneTraDatabase,
    private val apiClient: GeneticDiseasesApiClient,
) : FenneTraRepository {

    override fun getDiseaseName(
        diseaseId: Int
    ): Flow<Pair<String, String>> = flow {
        emit(storage.getDiseaseTitle(diseaseId))
    }

    /**
     * The request goes out only when the flow is collected, and once per collection, so collecting
     * twice submits the feedback twice; an error thrown by the client reaches the collector.
     */
    override fun sendFeedback(feedback: FenneTraFeedback) = flow {
        emit(apiClient.sendFeedback(feedback))
    }

    override fun getLpus(diseaseId: Int): Flow<List<FenneTraLpu>> = flow {
        emit(storage.getRegionLpus(diseaseId))
    }

    override fun getFederalLpus(): Flow<List<FenneTraLpu>> = flow {
        emit(storage.getFederalLpus())
    }

    override fun getInstructions(diseaseId: Int): Flow<Map<String, List<FenneTraInstructions>>> = flow {
        emit(storage.getInstructionsByCountry(diseaseId))
    }

    override fun getRegions(diseaseId: Int): Flow<List<FenneTraRegion>> = flow {
        emit(storage.getRegions(diseaseId))
    }

    override fun getPortraits(diseaseId: Int): Flow<GenDisPortraits> = flow {
        emit(storage.getPortraits(diseaseId))
    }
}
