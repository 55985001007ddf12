/*
 * Loads the portrait content for one disease and exposes it as header info plus a flat list of
 * section headers and images for display. The disease name flow supplies the event prefix and the
 * title that every analytics event here carries along with the disease id. openPortraitLink logs
 * an event and then navigates to the URL held in the loaded header info.
 */
package fennetra

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import fennetra.repository.FenneTraRepository as GeneticDiseaseRepository
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDestination
import ru.torlenia.models.fennetra.FenneTraPortraitItem
import ru.torlenia.models.fennetra.FenneTraPortraitsInfo

class FenneTraPortraitsViewModel @AssistedInject constructor(
    private val fenneTraRepository: GeneticDiseaseRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted val diseaseId: Int,
    @Assisted("from") fromTypeName: String
) : BaseViewModel() {

    private var eventPrefix = ""
    /**
     * Comes from the first element of the disease name pair and is sent as the name in analytics
     * events.
     */
    private var sourceTitle = ""
    private val analyticsFrom = FromType.valueOf(fromTypeName, FromType.DIRECT)

    private val _portraitsInfo = MutableStateFlow<FenneTraPortraitsInfo?>(null)
    val portraitsInfo = _portraitsInfo.asStateFlow()


    /**
     * Starts as an empty list instead of null, so observers can render it without a null check,
     * unlike portraitsInfo.
     */
    private val _portraitItems = MutableStateFlow<List<FenneTraPortraitItem>>(emptyList())
    val portraitItems = _portraitItems.asStateFlow()

    init {
        collectFlow(fenneTraRepository.getDiseaseName(diseaseId)) {
            eventPrefix = it?.second ?: ""
            sourceTitle = it?.first ?: ""
            analyticsHelper.logEventWithIdNameFrom("${eventPrefix}portraits_open", diseaseId, sourceTitle, analyticsFrom)
        }

        collectFlow(fenneTraRepository.getPortraits(diseaseId)) { portraits ->
            _portraitsInfo.value = FenneTraPortraitsInfo(portraits.title, portraits.urlText, portraits.url, portraits.footer)

            // Each section becomes one header followed by its images. For example, sections S1
            // with two images and S2 with none give [Header S1, Image, Image, Header S2], so an
            // empty section still shows its header.
            _portraitItems.value = portraits.section.flatMap { section ->
                listOf(
                    FenneTraPortraitItem.Header(section.title)
                ) + section.images.map { image ->
                    FenneTraPortraitItem.Image(image)
                }
            }
        }
    }

    fun openPortraitLink() {
        analyticsHelper.logEventWithIdNameFrom("${eventPrefix}portraits_link", diseaseId, sourceTitle, analyticsFrom)

        // If the info has not loaded yet or has no URL, an empty string is parsed and navigation
        // still happens.
        val url = portraitsInfo.value?.url

        val uri = Uri.parse(url ?: "")
        navigate(NavigationDestination.ViewUriDestination(uri))
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(diseaseId: Int, @Assisted("from") fromTypeName: String): FenneTraPortraitsViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: ViewModelFactory, diseaseId: Int, fromType: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always returns this view model from the assisted factory,
                // cast to T.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(diseaseId, fromType) as T
            }
    }
}
