/*
 * Runs each runnable immediately on the calling thread, so callbacks given to it execute on
 * whatever thread triggers them.
 */
package app.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
