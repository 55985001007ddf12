/*
 * Starts or resumes coroutines through their context's interceptor, using cancellable resumption.
 * If starting throws, the failure goes to the completion or caller continuation and is then
 * rethrown to whoever called the starter.
 */
package starters

import coroutines.Continuation
import internals.resumeCancellableWith
import intrinsics.createCoroutineUnintercepted
import intrinsics.intercepted

object CancellableStarter {
    private fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
        continuation.resumeWith(Result.failure(e))
        // Because it rethrows after resuming, the exception reaches both the continuation and the
        // code that called the starter.
        throw e
    }

    fun resumeCancellable(continuation: Continuation<Unit>, caller: Continuation<*>) {
        try {
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(caller, e)
        }
    }

    fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        try {
            block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    fun <R, T> startCoroutineCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // onCancellation is passed on to the resume, so the caller can react if the coroutine
            // is cancelled before it resumes.
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }
}
