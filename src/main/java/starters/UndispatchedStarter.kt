package starters

import coroutines.Continuation
import internals.ScopeCoroutine
import internals.restoreThreadContext
import internals.updateThreadContext
import intrinsics.COROUTINE_SUSPENDED
import jobs.COMPLETING_WAITING_CHILDREN
import jobs.CompletedExceptionally
import jobs.unboxState
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

object UndispatchedStarter {

    /**
     * Starts unintercepted coroutine with result type [T].
     * This function creates and start a new, fresh instance of suspendable computation every time it is invoked.
     * The [completion] continuation is invoked when coroutine completes with result or exception.
     */
    fun <T> startUndispatched(block: suspend () -> T, completion: Continuation<T>) {
        // The probed completion is used for both the block and the final resume, so debug probes
        // track this coroutine.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // Thread context elements apply only while the block runs synchronously here. The
            // finally block restores them even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                @Suppress("UNCHECKED_CAST")
                (block as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A throw before the first suspension completes the coroutine with that failure
            // instead of propagating to the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means the block resumes completion itself later. Any other value is
        // the finished result.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Starts unintercepted coroutine with receiver of type [R] and result type [T].
     * This function creates and start a new, fresh instance of suspendable computation every time it is invoked.
     * The [completion] continuation is invoked when coroutine completes with result or exception.
     */
    fun <R, T> startUndispatchedWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                @Suppress("UNCHECKED_CAST")
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(result as T))
        }
    }

    fun <T, R> undispatchedResult(
        scope: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // The block runs on the caller's thread. A throw becomes CompletedExceptionally so it goes
        // through the scope's completion like a normal result.
        val r = try {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        return if (r === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            // If children are still running, the result is COROUTINE_SUSPENDED. An exceptional
            // state rethrows its cause. Otherwise the unboxed value is returned.
            val state = scope.makeCompletingOnce(r)
            if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
            else (state as? CompletedExceptionally)?.let { throw it.cause } ?: unboxState(state)
        }
    }
}
