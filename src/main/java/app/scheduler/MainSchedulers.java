/*
 * Provides the main-thread scheduler: a HandlerScheduler on the main Looper, built inside a holder
 * class that is loaded only when the Callable first reads it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import nb.r_2;

public final class MainSchedulers {

    private static final r_2 scheduler = ob.a_2.d(new Callable<r_2>() {
        @Override
        public r_2 call() throws Exception {
            return MainSchedulerHolder.mainScheduler;
        }
    });

    public static r_2 getMainScheduler() {
        return ob.a_2.e(scheduler);
    }

    private static final class MainSchedulerHolder {
        static final r_2 mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
