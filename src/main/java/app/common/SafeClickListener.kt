/*
 * Wraps a click handler so that clicks arriving within debounceInterval milliseconds of the last
 * accepted click are dropped.
 */
package app.common

import android.os.SystemClock
import android.view.View

class SafeClickListener(
        private val debounceInterval: Int,
        private val onSafeClick: (View) -> Unit
): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
