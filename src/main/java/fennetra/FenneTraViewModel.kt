/*
 * Loads FenneTraLpu entries for one region and lets the screen open an entry's site, dial one of
 * its phones or share the whole list as text. At creation it collects the region's list, and if
 * that list is null or empty it collects the federal list instead. Each action reads lpusState at
 * call time and does nothing for an out-of-range index. The companion factory builds instances
 * through the assisted factory from position, region and source name.
 */
package fennetra

import app.core.AnalyticsHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import fennetra.repository.FenneTraRepository as GeneticDiseaseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.fennetra.FenneTraLpu
import ru.torlenia.models.fennetra.FenneTraRegion
import app.system.SystemRepository
import app.viewmodel.BaseViewModel

class FenneTraViewModel @AssistedInject constructor(
    private val fenneTraRepository: GeneticDiseaseRepository,
    private val systemRepository: SystemRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val position: Int,
    @Assisted val region: FenneTraRegion,
    @Assisted fromTypeName: String
) : BaseViewModel() {

    /**
     * Set to true only after the federal fallback list arrives. On the regional path it stays
     * false.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Null until the first list arrives. After that it may hold an empty list from the fallback.
     */
    private val lpusState: MutableStateFlow<List<FenneTraLpu>?> = MutableStateFlow(null)
    val lpus: StateFlow<List<FenneTraLpu>?> = lpusState.asStateFlow()

    init {
        // A non-empty regional list is stored directly. A null or empty one starts a second
        // collection, of the federal list.
        collectFlow(fenneTraRepository.getLpus(region.id)) { list ->
            (list ?: emptyList()).takeIf { it.isNotEmpty() }?.also { lpusState.value = it }
                ?: collectFlow(fenneTraRepository.getFederalLpus()) { loaded ->
                    lpusState.value = loaded ?: emptyList()
                    loadingState.value = true
                }
        }
    }

    fun openSite(index: Int) {
        // Returns quietly when the index is out of range or the entry has no site.
        val lpu = lpusState.value?.getOrNull(index) ?: return
        lpu.site?.let(systemRepository::openLink)
    }

    fun shareLpus() {
        // Each entry becomes four lines: name, address, comma-joined phones and site, which is
        // blank when missing. Entries are separated by a blank line, so two entries give eight
        // text lines around one empty line. With no list loaded, an empty string is shared.
        val text = (
            lpusState.value?.joinToString(separator = "\n\n") { lpu ->
                val name = lpu.name
                val address = lpu.address
                val phone = lpu.phones.joinToString(", ")
                val site = lpu.site.orEmpty()
                "$name\n$address\n$phone\n$site"
            }
            ).orEmpty()
        systemRepository.shareText(text)
    }

    /**
     * Both indices are checked, and either one out of range means no dial.
     */
    fun callPhone(index: Int, phoneIndex: Int) {
        val lpu = lpusState.value?.getOrNull(index) ?: return
        lpu.phones.getOrNull(phoneIndex)?.let { phone ->
            systemRepository.dial(phone)
        }
    }

    companion object {

        /**
         * Wraps the runtime arguments in a ViewModelProvider.Factory. fromType reaches the
         * constructor as fromTypeName.
         */
        fun provideFactory(
            assistedFactory: FenneTraViewModelFactory,
            position: Int,
            region: FenneTraRegion,
            fromType: String
        ) = object : ViewModelProvider.Factory {
            // Always returns a FenneTraViewModel cast to T, whatever modelClass asks for.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(position, region, fromType) as T
        }
    }

    @dagger.assisted.AssistedFactory
    interface FenneTraViewModelFactory {
        fun create(
            position: Int,
            region: FenneTraRegion,
            fromTypeName: String
        ): FenneTraViewModel
    }
}
