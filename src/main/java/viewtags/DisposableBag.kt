/*
 * Holds a view's Disposable items and disposes them from the last one back to the first.
 */
package viewtags

internal class DisposableBag() {
    private val disposables = ArrayList<Disposable>()

    fun dispose() {
        for (index in disposables.lastIndex downTo 0) {
            val disposable = disposables[index]
            disposable.dispose()
        }
    }
}
