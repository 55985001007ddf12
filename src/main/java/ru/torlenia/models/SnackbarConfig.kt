/*
 * Message resource plus an optional action resource and retry callback, both null by default.
 */
package ru.torlenia.models

import androidx.annotation.StringRes

data class SnackbarConfig(@StringRes val messageRes: Int,
                          @StringRes val actionRes: Int? = null,
                          val retry: (() -> Unit)? = null)
