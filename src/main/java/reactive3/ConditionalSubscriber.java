/*
 * Adds tryOnNext, which takes a value and returns a boolean, to i_2.
 */
package reactive3;

import xa.i_2;

public interface ConditionalSubscriber<T> extends i_2<T> {

    boolean tryOnNext(T value);
}
