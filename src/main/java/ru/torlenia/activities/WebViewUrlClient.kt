package ru.torlenia.activities

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import viewmodel.WebViewModel

/**
 * Клиент, передающий решение о переходе по ссылке в [WebViewModel]
 *
 * @param webViewModel - модель прослушиваемой вебвьюхи
 */
internal class WebViewUrlClient(private val webViewModel: WebViewModel) : WebViewClient() {

    /**
     * Older API levels call only this overload, so both overloads route to the same view model
     * check.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        webViewModel.shouldOverrideUrlLoading(url)

    /**
     * A null request hands the text "null" to the view model.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        webViewModel.shouldOverrideUrlLoading(request?.url.toString())
}
