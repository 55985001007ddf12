package view.tags

internal class DisposableHolder {

    /**
     * Keeps registration order, which disposeAll walks backwards.
     */
    private val disposables = arrayListOf<Disposable>()

    // Disposes in reverse order of registration.
    public fun disposeAll() {
        for (i in disposables.indices.reversed()) {
            disposables[i].dispose()
        }
    }
}
