/*
 * Bundles icon, title and description resources, an optional text description, an error type and a
 * retry callback.
 */
package ru.torlenia.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorConfig(
        @DrawableRes val icon: Int,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        val description: String? = null,
        val errorType: ErrorType,
        val retry: () -> Unit)
