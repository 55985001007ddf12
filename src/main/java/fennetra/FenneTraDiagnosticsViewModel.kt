/*
 * Drives a screen that shows one disease's instructions grouped by country, with one country
 * selected at a time. Setup starts two collections. One reads the disease name pair and sets the
 * analytics event prefix from its second element. The other rebuilds a country tab list and a
 * parallel list of instruction groups, then selects the first country. The public methods rely on
 * both lists sharing the map's iteration order: a tab index is also a group index, and phone and
 * link taps go to the system repository.
 */
package fennetra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import fennetra.repository.FenneTraRepository as GeneticDiseaseRepository
import app.system.SystemRepository
import app.downloads.DownloadController
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.torlenia.models.fennetra.Country
import ru.torlenia.models.fennetra.FenneTraInstructions

class FenneTraDiagnosticsViewModel @AssistedInject constructor(
    private val fenneTraRepository: GeneticDiseaseRepository,
    private val systemRepository: SystemRepository,
    private val downloadService: DownloadController,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted val diseaseId: Int,
    @Assisted val symptomNames: List<String>,
    @Assisted("from") fromTypeName: String
) : BaseViewModel() {

    private val analyticsFrom = FromType.valueOf(fromTypeName, FromType.DIRECT)
    /**
     * Stays empty until the disease name flow emits, and becomes empty again if that flow emits
     * null, so events logged before then have no prefix.
     */
    private var eventPrefix = ""

    private val _countries = MutableStateFlow<List<Country>?>(null)
    val countries = _countries.asStateFlow()

    private val _instructions = MutableStateFlow<List<FenneTraInstructions>?>(null)
    val instructions = _instructions.asStateFlow()

    /**
     * Holds entries in the same order as the country list, which lets selectCountry read a group
     * by its tab index.
     */
    private val instructionGroups = mutableListOf<List<FenneTraInstructions>>()

    init {
        collectFlow(fenneTraRepository.getDiseaseName(diseaseId)) {
            eventPrefix = it?.second ?: ""
            analyticsHelper.logOpenFrom("${eventPrefix}instruction_open", analyticsFrom)
        }

        collectFlow(fenneTraRepository.getInstructions(diseaseId)) { instructionGroupMap ->
            val countries = mutableListOf<Country>()
            // Clearing on each emission makes a repeated emission replace the groups instead of
            // appending to them, keeping indexes aligned with the freshly built countries list.
            instructionGroups.clear()
            instructionGroupMap?.forEach {
                countries.add(Country(it.key))
                instructionGroups.add(it.value)
            }

            // When the map is null or empty, neither state flow changes, so both keep their
            // previous values (null at first). For example, {A=[x], B=[y]} gives countries [A
            // selected, B] and instructions [x].
            if (!instructionGroupMap.isNullOrEmpty()) {
                countries[0] = countries.first().copy(selected = true)
                _countries.value = countries
                // Looking up by the first country's name yields the same list as
                // instructionGroups[0], because both came from the same iteration.
                _instructions.value = instructionGroupMap[countries.first().name]
            }
        }
    }

    /**
     * The index refers to the currently shown instructions; an out-of-range index or a missing
     * phone means no dial and no analytics event.
     */
    fun onPhoneClick(index: Int) {
        _instructions.value?.getOrNull(index)?.phone?.let {
            systemRepository.dial(it)
            analyticsHelper.logOpenFrom("${eventPrefix}phone_click", FromType.INSTRUCTIONS)
        }
    }

    /**
     * The literal "LPU" is never opened and returns false so the caller can handle it itself; any
     * other string is opened and returns true.
     */
    fun openLink(link: String): Boolean =
        if (link == "LPU") {
            false
        } else {
            systemRepository.openLink(link)
            true
        }

    /**
     * An unknown index changes nothing. For countries [A, B], selectCountry(1) shows group 1 and
     * marks only B as selected.
     */
    fun selectCountry(index: Int) {
        instructionGroups.getOrNull(index)?.let {
            _instructions.value = it

            _countries.update { list -> list?.mapIndexed { i, c -> c.copy(selected = i == index) } }
        }
    }

    fun trackOrderOpen() {
        analyticsHelper.logOpenFrom("${eventPrefix}order_open", analyticsFrom)
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(diseaseId: Int, symptomNames: List<String>, @Assisted("from") fromTypeName: String): FenneTraDiagnosticsViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: ViewModelFactory, diseaseId: Int, symptomNames: List<String>, fromType: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds this view model through the assisted
                // factory, then casts it to T.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(diseaseId, symptomNames, fromType) as T
            }
    }
}
