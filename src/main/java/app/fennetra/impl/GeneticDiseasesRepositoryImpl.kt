/*
 * Backs the repository with cold flows that each wrap one call: collecting a flow runs one
 * database lookup, or one API request for feedback, and emits its single result. Nothing runs
 * until collection, and every new collection repeats the call.
 */
package app.fennetra.impl

import app.database.FenneTraDatabase
import fennetra.repository.FenneTraRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import ru.torlenia.models.fennetra.FenneTraFeedback
import ru.torlenia.network.apiclient.GeneticDiseasesApiClient

class GeneticDiseasesRepositoryImpl @Inject constructor(
    private val fenneTraStorage: FenneTraDatabase,
    private val geneticDiseasesApiClient: GeneticDiseasesApiClient,
) : FenneTraRepository {
    
    override fun getDiseaseName(id: Int) = flow {
        emit(fenneTraStorage.getDiseaseTitle(id))
    }

    override fun getPortraits(id: Int) = flow {
        emit(fenneTraStorage.getPortraits(id))
    }

    /**
     * Feedback is the one method that goes over the network rather than to local storage; an
     * exception the client throws reaches the collector.
     */
    override fun sendFeedback(feedback: FenneTraFeedback) = flow {
        emit(geneticDiseasesApiClient.sendFeedback(feedback))
    }
    
    override fun getLpus(id: Int) = flow {
        emit(fenneTraStorage.getRegionLpus(id))
    }
    
    override fun getFederalLpus() = flow {
        emit(fenneTraStorage.getFederalLpus())
    }

    override fun getInstructions(id: Int) = flow {
        emit(fenneTraStorage.getInstructionsByCountry(id))
    }

    override fun getRegions(id: Int) = flow {
        emit(fenneTraStorage.getRegions(id))
    }
}
