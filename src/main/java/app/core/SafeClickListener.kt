/*
 * Debounces clicks: onClick forwards to onSafeClick only when at least debounceInterval
 * milliseconds of elapsedRealtime have passed since the last forwarded click.
 */
package app.core

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val debounceInterval: Int,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override
    fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval)
            return

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
