/*
 * Names the two kinds of error, IN_SCREEN and SNACKBAR, that ErrorConfig carries.
 */
package ru.torlenia.models

enum class ErrorType { IN_SCREEN, SNACKBAR }
