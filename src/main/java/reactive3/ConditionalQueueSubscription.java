/*
 * Joins QueueSubscription and the Reactive Streams Subscription into one type.
 */
package reactive3;

import org.reactivestreams.Subscription;

public interface
ConditionalQueueSubscription<T> extends
        QueueSubscription<T>,
        Subscription {}
