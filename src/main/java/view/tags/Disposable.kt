/*
 * A single-method fun interface, so a lambda can implement the dispose callback.
 */
package view.tags

public fun interface Disposable {
    public fun dispose()
}
