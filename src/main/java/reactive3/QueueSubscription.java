/*
 * Adds requestFusion, which takes and returns an int mode, to j_2.
 */
package reactive3;

import reactive3.j_2;

public interface QueueSubscription<T> extends j_2<T> {

    int requestFusion(int mode);
}
