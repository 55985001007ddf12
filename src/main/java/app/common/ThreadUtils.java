/*
 * Interrupts a thread only when one is given, doing nothing for null.
 */
package app.common;

import javax.annotation.Nullable;

public abstract class ThreadUtils {

    public static void interruptThread(@Nullable Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }
}
