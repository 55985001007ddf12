/*
 * Backs a searchable list of regions for one disease and reports taps on a region as one-off
 * events. The full list loaded from the repository is kept privately. The state flow exposes only
 * the entries that match the current query. Each load calls filterRegions with an empty query, so
 * a reload shows the whole list again.
 */
package fennetra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import fennetra.repository.FenneTraRepository as GeneticDiseaseRepository
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.fennetra.FenneTraRegion

class FenneTraRegionViewModel @AssistedInject constructor(
    private val fenneTraRepository: GeneticDiseaseRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted val diseaseId: Int,
    @Assisted private val symptomNames: List<String>,
    @Assisted("from") fromTypeName: String
) : BaseViewModel() {

    private val analyticsFrom = FromType.valueOf(fromTypeName, FromType.DIRECT)
    private var eventPrefix = ""

    /**
     * Holds the unfiltered list that every filter is applied to; it is empty until the repository
     * emits.
     */
    private var regions: List<FenneTraRegion> = emptyList()
    private val _regionsState: MutableStateFlow<List<FenneTraRegion>?> = MutableStateFlow(null)
    val regionsState = _regionsState.asStateFlow()

    /**
     * A one-slot buffer with DROP_OLDEST lets tryEmit succeed without suspending. Because there is
     * no replay, a click emitted while nothing is collecting is lost.
     */
    private val _regionClicks = MutableSharedFlow<FenneTraRegion>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val regionClicks = _regionClicks.asSharedFlow()

    init {
        collectFlow(fenneTraRepository.getDiseaseName(diseaseId)) {
            eventPrefix = it?.second ?: ""
            analyticsHelper.logOpenFrom("${eventPrefix}lpu_open", analyticsFrom)
        }

        collectFlow(fenneTraRepository.getRegions(diseaseId)) {
            regions = it ?: listOf()
            // Resets any query the user typed, so after a reload the state shows all regions.
            filterRegions("")
        }
    }

    fun onRegionClick(index: Int) {
        // The index is taken against the filtered list in the state flow, so it matches the
        // position the user sees.
        _regionsState.value?.getOrNull(index)?.let {
            _regionClicks.tryEmit(it)
        }
    }

    fun filterRegions(query: String) {
        // A blank or whitespace-only query shows everything. Otherwise it is a case-insensitive
        // substring match on the address, so "mos" matches an address containing "Moscow".
        _regionsState.value = if (query.isBlank()) regions else regions.filter { it.address.contains(query, ignoreCase = true) }
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(diseaseId: Int, symptomNames: List<String>, @Assisted("from") fromTypeName: String): FenneTraRegionViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: ViewModelFactory, diseaseId: Int, symptomNames: List<String>, fromType: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always returns this view model from the assisted factory,
                // cast to T.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(diseaseId, symptomNames, fromType) as T
            }
    }
}
