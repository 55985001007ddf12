/*
 * Disposes the DisposableBag kept in a view tag, either on a view and all its descendants or only
 * on a ViewGroup's direct children. setFlag stores a boolean under a separate tag key.
 */
package viewtags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val disposeKey = ResourceIds.disposablesTag
private val flagKey = ResourceIds.flagTag

fun View.disposeDescendants() {
    allViews.forEach { it.getDisposables().dispose() }
}

fun ViewGroup.disposeChildren() {
    children.forEach { it.getDisposables().dispose() }
}

/**
 * Creates and attaches an empty bag when the view has none, so disposal also leaves a bag on views
 * that had none.
 */
private fun View.getDisposables(): DisposableBag {
    val parent = this
    val disposables = parent.getTag(disposeKey) as DisposableBag?
        ?: DisposableBag().also { parent.setTag(disposeKey, it) }
    return disposables
}

fun View.setFlag(flag: Boolean) {
    this.setTag(flagKey, flag)
}
