package view.tags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.j1_2

private val tagDisposable = TagKeys.disposableHolder

private val tagVisibility = TagKeys.visibility

/**
 * allViews yields this view itself as well as every descendant.
 */
public fun View.disposeDescendants() {
    allViews.forEach {
        it.getDisposables().disposeAll()
    }
}

public fun ViewGroup.disposeChildren() {
    j1_2.a(this).forEach {
        it.getDisposables().disposeAll()
    }
}

// Returns the holder kept in the view's tag, storing a new one on first use.
private fun View.getDisposables(): DisposableHolder {
    val tag = getTag(tagDisposable)
    // A view with no holder gets an empty one stored, so disposing it does nothing.
    return tag as DisposableHolder? ?: DisposableHolder()
        .also { setTag(tagDisposable, it) }
}

public fun View.setTagFlag(visible: Boolean) {
    setTag(tagVisibility, visible)
}
