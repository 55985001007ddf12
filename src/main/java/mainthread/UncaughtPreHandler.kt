package mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that passes an exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler(), looked up by reflection, on API 26 and 27.
 */
internal class UncaughtPreHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Three states: this means not looked up yet, null means lookup failed, otherwise the Method.
     */
    @Volatile
    private var _preHandler: Any? = this // set to this to indicate not initialized

    private fun preHandlerMethod(): Method? {
        val current = _preHandler
        // A failed lookup is cached as null too, so reflection stops after the first stored
        // result.
        if (current !== this) return current as Method? // either an instance of Method or null
        return try {
            val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // A method that is not public and static is treated as absent.
            method.takeIf { Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers) }
        } catch (e: Throwable) {
            null // cannot find valid getUncaughtExceptionPreHandler method
        }.also { _preHandler = it }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // check if needs to use pre-handler
        if (Build.VERSION.SDK_INT in 26..27) {
            val uncaughtExceptionPreHandler =
                preHandlerMethod()?.invoke(null) as? Thread.UncaughtExceptionHandler ?: return
            uncaughtExceptionPreHandler.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
