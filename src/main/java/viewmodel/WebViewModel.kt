package viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.DeepLinkParser
import app.viewmodel.BaseViewModel

/**
 * A web page opened from a content item. Links the page follows are logged against that item;
 * links the app can open itself go to their screen instead of the WebView.
 */
class WebViewModel(
    private val deepLinkParser: DeepLinkParser,
    private val analyticsHelper: AnalyticsHelper,
    private val url: String,
    private val title: String?,
    private val id: String,
    private val source: String,
) : BaseViewModel() {

    fun getUrl(): String = url

    fun getTitle(): String? = title

    fun shouldOverrideUrlLoading(link: String): Boolean {
        analyticsHelper.logClickUrl(source, id, link)
        val destination = deepLinkParser.parseDeepLink(Uri.parse(link)) ?: return false
        navigate(destination)
        return true
    }

    interface Factory {
        fun create(url: String, title: String?, id: String, source: String): WebViewModel
    }

    companion object {
        fun provideFactory(
            factory: Factory,
            source: String,
            id: String,
            url: String,
            title: String?
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return factory.create(url, title, id, source) as T
            }
        }
    }
}
