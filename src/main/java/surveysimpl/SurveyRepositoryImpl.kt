package surveysimpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torlenia.network.apiclient.SurveyApiClient
import ru.torlenia.network.response.SurveysStatusResponse
import surveys.SurveysStatusRepository

class SurveyRepositoryImpl(private val surveyApiClient: SurveyApiClient) : SurveysStatusRepository {

    /**
     * Cold flow: each collection asks the server once; a failed request emits nothing.
     */
    override fun observeStatus(): Flow<SurveysStatusResponse> = flow {
        surveyApiClient.getSurveyStatus()?.let { emit(it) }
    }
}
