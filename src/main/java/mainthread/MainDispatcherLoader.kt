package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// null when the dispatcher for the main looper can't be created
@JvmField
val mainDispatcher: HandlerDispatcher? = runCatching {
    // Passing true makes this an asynchronous Handler, whose messages are not held by
    // synchronization barriers.
    HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

// Creates a Handler for the looper; with async set, an asynchronous one where the platform offers it
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async && Build.VERSION.SDK_INT >= 28) {
        val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        // Static factory, invoked with a null receiver.
        return createAsync(null, looper) as Handler
    }
    if (!async) {
        return Handler(looper)
    }
    try {
        // Three-argument constructor found by reflection; when it is absent, a plain synchronous
        // Handler is used.
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
        return constructor.newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
}
