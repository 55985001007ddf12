package schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import hooks.SchedulerPlugins;
import reactive.Scheduler;

/**
 * A scheduler on the main thread of an Android app.
 */
public final class MainSchedulers {
    /**
     * The Callable defers loading MainSchedulerHolder, and so creating its Handler, until the hook
     * calls it, because the JVM initializes a nested class only on first access.
     */
    private static final Scheduler scheduler = SchedulerPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });
    
    /**
     * Obtain a scheduler that schedules work on the main thread of an Android app.
     */
    public static Scheduler getMainScheduler() {
        // Every call passes the stored scheduler through the plugin hook again, rather than
        // returning the field directly.
        return SchedulerPlugins.onMainThreadScheduler(scheduler);
    }
    
    /**
     * The JVM initializes this class once, on first access to its field.
     */
    private static final class MainSchedulerHolder {
        /** Scheduler backed by a handler on the main looper. */
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
