/*
 * Named marker objects from the coroutines library's internal Symbol type, each a distinct value.
 */
package app.channels

import kotlinx.coroutines.internal.Symbol

object ChannelSentinels {
    @JvmField val EMPTY = Symbol("EMPTY")
    @JvmField val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED = Symbol("OFFER_FAILED")
    @JvmField val POLL_FAILED = Symbol("POLL_FAILED")
    @JvmField val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")
    @JvmField val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
}
