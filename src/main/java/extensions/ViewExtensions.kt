package extensions

import android.view.View

/**
 * Runs the action on every click of the view.
 */
fun View.setClickListener(action: () -> Unit) {
    setOnClickListener { action() }
}
