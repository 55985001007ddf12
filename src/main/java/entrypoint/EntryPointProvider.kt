package entrypoint

import android.content.Context
import component.ComponentResolver
import lookup.EntryPointLookup

/**
 * Позволяет получить объект точки входа из компонента, связанного с контекстом приложения.
 */
object EntryPointProvider {
    /**
     * Resolves the component from the application context, never from the passed Context itself.
     */
    @JvmStatic
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T =
        EntryPointLookup.get(ComponentResolver.resolve(context.applicationContext), entryPoint)
}
