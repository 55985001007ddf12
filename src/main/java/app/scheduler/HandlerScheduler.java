/*
 * Runs Runnables on an Android Handler after a delay. The scheduler posts each task directly,
 * while each worker from a() sends messages tagged with itself. Every task is wrapped in a
 * DelayedRunnable, which is also the handle returned to the caller; disposing that handle removes
 * its callback from the Handler. The scheduler and its workers share the one Handler passed to the
 * constructor.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import nb.r_2;

import qb.c_2;

final class HandlerScheduler extends r_2 {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public r_2.b_2 a() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public qb.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // The delay is converted with toMillis, which truncates, so sub-millisecond delays
            // become zero.
            DelayedRunnable scheduledRunnable = new DelayedRunnable(this.handler, ic.a_2.s(run));
            this.handler.postDelayed(scheduledRunnable, unit.toMillis(delay));
            return scheduledRunnable;
        }
    }

    private static final class DelayedRunnable implements Runnable, qb.b_2 {
        /**
         * volatile because dispose and the flag check may run on different threads.
         */
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        DelayedRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable t) {
                // Any Throwable from the task is caught and passed to ic.a_2.q, so it does not
                // propagate out of the Handler's dispatch.
                ic.a_2.q(t);
            }
        }
    }

    private static final class HandlerWorker extends r_2.b_2 {
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public qb.b_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // A disposed worker sends nothing and returns the result of c_2.a().
                return c_2.a();
            } else {
                DelayedRunnable scheduled = new DelayedRunnable(this.handler, ic.a_2.s(run));
                // Tag the message with this worker so dispose() can remove all of its pending work
                Message message = Message.obtain(this.handler, scheduled);
                message.obj = this;
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // Checked again because dispose may have run on another thread after the first
                // check; in that case the message just sent is removed.
                if (!this.disposed) {
                    return scheduled;
                }
                this.handler.removeCallbacks(scheduled);
                return c_2.a();
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
