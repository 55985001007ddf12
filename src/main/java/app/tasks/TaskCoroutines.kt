/*
 * Turns a Task into a suspending call that returns its value, throws its exception, or cancels.
 * When q() is true the answer comes at once. Otherwise a listener registered through c with
 * DirectExecutor resumes the coroutine from the thread that fires it.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import l5.a_2
import l5.e_2

suspend fun <T> Task<T>.await(): T = awaitInternal(null)

private suspend fun <T> Task<T>.awaitInternal(cancellationToken: a_2?): T {
    // m() is checked before p(), so a task with a non-null m() throws that exception even when p()
    // is true.
    if (q()) {
        m()?.let { exception ->
            throw exception
        }
        return if (p()) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            n()
        }
    }

    return suspendCancellableCoroutine {
        c(DirectExecutor, e_2 { task ->
            val exception = task.m()
            if (exception == null) {
                if (task.p()) {
                    // Cancelling the continuation makes the suspended caller throw
                    // CancellationException, matching the immediate branch above.
                    it.cancel()
                } else {
                    it.resume(task.n())
                }
            } else {
                it.resumeWithException(exception)
            }
        })
    }
}
