/*
 * Loads the diagnostic instructions for a disease and serves them to the screen, while logging
 * analytics events tagged with a prefix taken from the disease-name load. init starts two loads:
 * one sets sourcePrefix and logs the instruction-open event, the other fills instructionsState.
 * logOrderOpen and callInstructionPhone use sourcePrefix as it stands when called, so events fired
 * before the name load finishes carry an empty prefix. callInstructionPhone also reads
 * instructionsState, so it does nothing until instructions arrive.
 */
package fennetra.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import app.downloads.DownloadController
import app.presentation.BaseViewModel
import app.system.SystemRepository
import fennetra.repository.FenneTraRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.fennetra.FenneTraInstructions

class GeneticDiseasesDiagnosticsViewModel(
    private val fenneTraRepository: FenneTraRepository,
    private val systemRepository: SystemRepository,
    private val downloadService: DownloadController,
    private val analyticsHelper: AnalyticsHelper,
    private val diseaseId: Int,
    private val symptomNames: List<String>,
    fromTypeName: String
) : BaseViewModel() {

    /**
     * Null until the load delivers. The result is stored as is, so it can remain null.
     */
    private val instructionsState = MutableStateFlow<List<FenneTraInstructions>?>(null)
    private val instructionsFlow = instructionsState.asStateFlow()

    private val analyticsParam = FromType.fromName(fromTypeName, FromType.DIRECT)

    /**
     * Префикс для событий аналитики
     */
    private var sourcePrefix = ""

    init {
        launch(
            data = fenneTraRepository.getDiseaseName(diseaseId)
        ) {
            // The pair's second value is the prefix, and a null result gives an empty prefix. For
            // example, "abc_" produces "abc_instruction_open".
            sourcePrefix = it?.second.orEmpty()
            analyticsHelper.logOpenFrom("${sourcePrefix}instruction_open", analyticsParam)
        }

        launch(
            data = fenneTraRepository.getInstructions(diseaseId)
        ) { instruction ->
            instructionsState.value = instruction
        }
    }

    fun getDiseaseId() = diseaseId

    fun getInstructionsFlow() = instructionsFlow

    fun getSymptomNames() = symptomNames

    fun openLink(link: String) {
        systemRepository.openLink(link)
    }

    fun logOrderOpen() {
        analyticsHelper.logOpenFrom("${sourcePrefix}order_open", analyticsParam)
    }

    /**
     * Index into the instruction list. A missing list, entry or phone returns early, with no dial
     * and no event. The event is logged only after dialing and is always tagged INSTRUCTIONS,
     * whatever analyticsParam holds.
     */
    fun callInstructionPhone(index: Int) {
        val url = instructionsState.value?.getOrNull(index)?.phone ?: return
        systemRepository.dial(url)
        analyticsHelper.logOpenFrom("${sourcePrefix}phone_click", FromType.INSTRUCTIONS)
    }

    companion object {

        fun createFactory(
            assistedFactory: DiagnosticsAssistedFactory,
            diseaseId: Int,
            symptomNames: List<String>,
            fromType: String
        ): ViewModelProvider.Factory {
            return DiagnosticsViewModelFactory(assistedFactory, diseaseId, symptomNames, fromType)
        }

        private class DiagnosticsViewModelFactory(
            private val assistedFactory: DiagnosticsAssistedFactory,
            private val diseaseId: Int,
            private val symptomNames: List<String>,
            private val fromTypeName: String
        ) : ViewModelProvider.Factory {
            /**
             * modelClass is not consulted, so this factory may only be used to obtain
             * GeneticDiseasesDiagnosticsViewModel. The unchecked cast ties T to that type.
             */
            override fun <T : ViewModel> create(
                modelClass: Class<T>
            ): T {
                @Suppress("UNCHECKED_CAST")
                val viewModel = assistedFactory.create(diseaseId, symptomNames, fromTypeName) as T
                return viewModel
            }
        }
    }

    /**
     * Ассистед фабрика для [GeneticDiseasesDiagnosticsViewModel]
     */
    interface DiagnosticsAssistedFactory {
        /**
         * Takes only the screen arguments. The repositories, download controller and analytics
         * helper must come from the implementation.
         */
        fun create(diseaseId: Int, symptomNames: List<String>, fromTypeName: String): GeneticDiseasesDiagnosticsViewModel
    }
}
