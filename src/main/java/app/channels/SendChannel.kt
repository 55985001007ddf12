/*
 * Declares a channel that takes elements through send and closes with an optional cause.
 */
package app.channels

public interface SendChannel<in E> {
    public fun send(element: E): Any
    public fun close(cause: Throwable?): Boolean
}
