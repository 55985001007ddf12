/*
 * Shows a web page from intent extras that createArgs packs under matching keys. The view model is
 * built lazily from them with the injected factory, so injection must happen before viewModel is
 * first read. setupViews then sets up the toolbar and a WebView that hands link decisions to the
 * view model.
 */
package ru.torlenia.activities

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import javax.inject.Inject
import ru.torlenia.R
import viewmodel.WebViewModel

class WebActivity : WebInjectingActivity<WebViewModel>() {

    @Inject lateinit var viewModelFactory: WebViewModel.Factory

    override val viewModel: WebViewModel by viewModels {
        WebViewModel.provideFactory(
            viewModelFactory,
            intent.getStringExtra("param:source") ?: "",
            intent.getStringExtra("param:id").toString(),
            intent.getStringExtra("param:url") ?: "",
            intent.getStringExtra("param:title")
        )
    }

    override fun setupViews() {
        setContentView(R.layout.activity_web)
        findViewById<Toolbar>(R.id.tb_toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            title = viewModel.getTitle()
            setSupportActionBar(this)
            // The toolbar is hidden when the title is null, empty or only whitespace, so a page
            // opened without a title shows no toolbar.
            isVisible = !viewModel.getTitle().isNullOrBlank()
        }
        findViewById<WebView>(R.id.wv_content).run {
            webChromeClient = WebChromeClient()
            webViewClient = WebViewUrlClient(viewModel)
            settings.apply {
                @Suppress("SetJavaScriptEnabled")
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            loadUrl(viewModel.getUrl())
        }
    }

    companion object {
        fun createArgs(source: String, id: String, url: String, title: String?): Bundle =
            bundleOf(
                "param:source" to source,
                "param:id" to id,
                "param:url" to url,
                "param:title" to title
            )
    }
}
