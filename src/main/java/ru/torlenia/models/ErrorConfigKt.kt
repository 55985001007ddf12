/*
 * Fills a RequestErrorView from an ErrorConfig, adding a subtitle only for a non-blank detailed
 * description, then shows it.
 */
@file:JvmName("ErrorConfigKt")

package ru.torlenia.models

import ru.torlenia.views.RequestErrorView

fun RequestErrorView.fromErrorConfig(errorConfig: ErrorConfig) {
    val (icon, title, desc, detailedDesc, _, retry) = errorConfig

    setContent(icon, title, desc, { retry() })

    if (!detailedDesc.isNullOrBlank()) {
        setSubtitleText(detailedDesc)
    }

    show()
}
