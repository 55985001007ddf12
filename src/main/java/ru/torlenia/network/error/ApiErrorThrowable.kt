/*
 * Wraps an ApiError in a Throwable so it can travel along exception-based error paths.
 */
package ru.torlenia.network.error

data class ApiErrorThrowable(val error: ApiError) : Throwable()
