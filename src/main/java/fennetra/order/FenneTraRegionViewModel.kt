/*
 * Loads the regions available for a disease, shows a filtered view of them and emits the region
 * the user picks as a one-off event. The full list stays in regions and filtering never changes
 * it. regionsState holds the list produced by the latest filterRegions call, and selectRegion
 * indexes into that list, so positions match what is shown. A separate load of the disease name
 * sets the analytics prefix and logs the open event. The two loads in init are independent, and
 * the shown code does not fix which one finishes first.
 */
package fennetra.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import app.presentation.BaseViewModel
import fennetra.repository.FenneTraRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.fennetra.FenneTraRegion

class FenneTraRegionViewModel(
    private val fenneTraRepository: FenneTraRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val diseaseId: Int,
    private val symptomNames: List<String>,
    fromTypeName: String
) : BaseViewModel() {

    /**
     * Unfiltered source list. It stays empty until the regions load, so any filtering before then
     * yields an empty list.
     */
    private var regions: List<FenneTraRegion> = emptyList()

    private val regionsState = MutableStateFlow<List<FenneTraRegion>?>(null)
    private val regionsFlow = regionsState.asStateFlow()

    /**
     * With no replay, a late collector never receives an old selection. One buffered slot with
     * DROP_OLDEST means tryEmit never suspends or fails, and a second quick tap replaces a first
     * that has not yet been delivered.
     */
    private val selectionChannel =
        MutableSharedFlow<FenneTraRegion>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val selectionFlow = selectionChannel.asSharedFlow()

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
            // example, "abc_" produces the event "abc_lpu_open", while null produces "lpu_open".
            sourcePrefix = it?.second.orEmpty()
            analyticsHelper.logOpenFrom("${sourcePrefix}lpu_open", analyticsParam)
        }

        launch(
            data = fenneTraRepository.getRegions(diseaseId)
        ) {
            regions = it.orEmpty()
            // Publishes the whole list so the screen has content before any typing. Any query
            // typed before the list arrived is overridden.
            filterRegions("")
        }
    }

    fun getRegionsFlow() = regionsFlow

    fun getSelectionFlow() = selectionFlow

    fun selectRegion(position: Int) {
        // For example, after filtering 10 regions down to 2, position 1 picks the second match,
        // not regions[1]. An index out of range emits nothing.
        regionsState.value?.getOrNull(position)?.let(selectionChannel::tryEmit)
    }

    /**
     * A blank query, empty or whitespace only, publishes regions itself. Otherwise a new list is
     * built of regions whose address contains the query, ignoring case.
     */
    fun filterRegions(query: String) {
        regionsState.value =
            if (query.isBlank()) {
                regions
            } else {
                regions.filterTo(mutableListOf()) {
                    it.address.contains(other = query, ignoreCase = true)
                }
            }
    }

    fun getDiseaseId() = diseaseId

    companion object {

        fun createFactory(
            assistedFactory: RegionAssistedFactory,
            diseaseId: Int,
            symptomNames: List<String>,
            fromType: String
        ): ViewModelProvider.Factory {
            return RegionViewModelFactory(assistedFactory, diseaseId, symptomNames, fromType)
        }

        private class RegionViewModelFactory(
            private val assistedFactory: RegionAssistedFactory,
            private val diseaseId: Int,
            private val symptomNames: List<String>,
            private val fromTypeName: String
        ) : ViewModelProvider.Factory {
            /**
             * modelClass is not consulted, so this factory may only be used to obtain
             * FenneTraRegionViewModel. The unchecked cast ties T to that type.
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
     * Ассистед фабрика для [FenneTraRegionViewModel]
     */
    interface RegionAssistedFactory {
        /**
         * Takes only the screen arguments. The repository and analytics helper must come from the
         * implementation.
         */
        fun create(diseaseId: Int, symptomNames: List<String>, fromTypeName: String): FenneTraRegionViewModel
    }
}
