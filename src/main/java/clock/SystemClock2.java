/*
 * Supplies injected Clock users with wall-clock time in epoch milliseconds.
 */
package clock;

import javax.inject.Inject;

public class SystemClock2 implements Clock{

    @Inject
    public SystemClock2() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
