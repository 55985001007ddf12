/*
 * Loads the FenneTraLpu list for one region into a state flow, falls back to the federal list when
 * the region's list is null or empty, and turns user taps into system actions. The init block
 * fills lpusState. openSite, callPhone and shareAllLpus each read its current value, so before it
 * is filled they either do nothing or copy an empty string. The companion factory lets
 * ViewModelProvider build the model through an assisted factory that receives the per-screen
 * arguments.
 */
package fennetra.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.presentation.BaseViewModel
import app.system.SystemRepository
import fennetra.repository.FenneTraRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.fennetra.FenneTraLpu
import ru.torlenia.models.fennetra.FenneTraRegion

class FenneTraLpuViewModel(
    private val fenneTraRepository: FenneTraRepository,
    private val systemRepository: SystemRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val position: Int,
    private val region: FenneTraRegion,
    fromTypeName: String
) : BaseViewModel() {

    /**
     * Starts false and is set to true only in the federal fallback branch. A successful local load
     * leaves it false.
     */
    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    /**
     * Null means nothing has arrived yet, which is kept apart from an empty list.
     */
    private val lpusState = MutableStateFlow<List<FenneTraLpu>?>(null)
    private val lpusFlow = lpusState.asStateFlow()

    init {
        // Example: a region with no local entries gives an empty result, so a second request goes
        // to getFederalLpus, and a null answer there is stored as an empty list.
        launch(
            data = fenneTraRepository.getLpus(region.id),
        ) { lpus ->
            if (lpus.isNullOrEmpty()) {
                // Берем федеральные лпу, если локальные не загрузились
                launch(
                    data = fenneTraRepository.getFederalLpus()
                ) {
                    lpusState.value = it.orEmpty()
                    loadingState.value = true
                }
            } else {
                // Here lpus is known to be non-empty, so orEmpty only satisfies the nullable type.
                lpusState.value = lpus.orEmpty()
            }
        }
    }

    fun getRegion(): FenneTraRegion = region

    /**
     * Position indexes the current list. A missing list, an out-of-range index or a null site
     * opens nothing.
     */
    fun openSite(position: Int) {
        lpusState.value
            ?.getOrNull(position)
            ?.site
            ?.let(systemRepository::openLink)
    }

    /**
     * Each entry becomes four lines, and entries are separated by a blank line. With no list yet,
     * an empty string is copied.
     */
    fun shareAllLpus() {
        val text = lpusState.value?.joinToString(separator = "\n\n", transform = LpuFormatter::format).orEmpty()
        systemRepository.copyText(text)
    }

    /**
     * phoneNumber is an index into the entry's phones, not a number to dial. For example,
     * callPhone(2, 0) dials the first phone of the third entry, and any missing step means no
     * call.
     */
    fun callPhone(position: Int, phoneNumber: Int) {
        lpusState.value?.getOrNull(position)?.phones?.getOrNull(phoneNumber)?.let(systemRepository::dial)
    }

    fun getLpusFlow() = lpusFlow

    fun getLoadingFlow() = loadingFlow

    companion object {

        /**
         * Captures the screen arguments so ViewModelProvider can create the model without knowing
         * them.
         */
        fun createFactory(
            assistedFactory: LpuAssistedFactory,
            position: Int,
            region: FenneTraRegion,
            fromType: String
        ): ViewModelProvider.Factory {
            return LpuViewModelFactory(assistedFactory, position, region, fromType)
        }

        private class LpuViewModelFactory(
            private val assistedFactory: LpuAssistedFactory,
            private val position: Int,
            private val region: FenneTraRegion,
            private val fromTypeName: String
        ) : ViewModelProvider.Factory {
            /**
             * modelClass is not consulted, so this factory may only be used to obtain
             * FenneTraLpuViewModel. The unchecked cast ties T to that type.
             */
            override fun <T : ViewModel> create(
                modelClass: Class<T>
            ): T {
                @Suppress("UNCHECKED_CAST")
                val viewModel = assistedFactory.create(position, region, fromTypeName) as T
                return viewModel
            }
        }
    }

    /**
     * Ассистед фабрика для [FenneTraLpuViewModel]
     */
    interface LpuAssistedFactory {
        /**
         * Takes only the per-screen arguments. The repositories and analytics helper that the
         * constructor also needs must come from the implementation.
         */
        fun create(position: Int, region: FenneTraRegion, fromTypeName: String): FenneTraLpuViewModel
    }

    private object LpuFormatter {

        /**
         * Puts the name, address, comma-joined phones and site on separate lines. A null site
         * leaves the last line empty, for example "A\nB\n1, 2\n".
         */
        fun format(lpu: FenneTraLpu): CharSequence {
            val name = lpu.name
            val address = lpu.address
            val phones = lpu.phones.joinToString(separator = ", ")
            val site = lpu.site.orEmpty()
            return "$name\n$address\n$phones\n$site"
        }
    }
}
