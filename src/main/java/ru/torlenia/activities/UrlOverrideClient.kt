/*
 * Passes each WebView URL-loading decision to the router, through both the request-based and the
 * string-based callbacks.
 */
package ru.torlenia.activities

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import favorite.viewmodel.WebRouter

internal class UrlOverrideClient(private val webViewModel: WebRouter) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request passes the string "null" to the router.
        return webViewModel.shouldOverrideUrl(request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return webViewModel.shouldOverrideUrl(url)
    }
}
