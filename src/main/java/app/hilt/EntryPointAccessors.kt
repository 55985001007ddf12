/*
 * Resolves an entry point of type T, always from the given context's application context.
 */
package app.hilt

import android.content.Context

object EntryPointAccessors {
    @JvmStatic
    fun <T> fromApplication(context: Context, entryPoint: Class<T>): T = sa.a_2.a(
        wa.a_2.a(context.applicationContext),
        entryPoint
    )
}
