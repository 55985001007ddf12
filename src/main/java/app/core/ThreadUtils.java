/*
 * Interrupts a thread if one is given and ignores null.
 */
package app.core;

import javax.annotation.Nullable;

public abstract class ThreadUtils {

    public static void interruptThread(@Nullable Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }
}
