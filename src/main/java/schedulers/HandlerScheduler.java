/*
 * Runs scheduler work on an Android Handler's thread. Direct scheduling posts a HandlerTask with
 * postDelayed; workers wrap each task in a Message tagged with the worker, so disposing the worker
 * removes all of its queued messages in one call. Each task is itself the Disposable returned to
 * the caller, and errors thrown while running go to RxJavaPlugins.onError.
 */
package schedulers;

import disposables.Disposable;
import disposables.Disposables;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import plugins.RxJavaPlugins;
import reactive.Scheduler;

/**
 * {@link Scheduler} that runs its tasks on the given {@link Handler}.
 */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    
    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }
    
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");
        
        // The hook's returned runnable, not run, is what gets posted.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        HandlerTask task = new HandlerTask(handler, decoratedRun);
        
        // The delay is converted to milliseconds; for example, 2 SECONDS posts 2000 ms later.
        handler.postDelayed(task, unit.toMillis(delay));
        
        return task;
    }
    
    private static final class HandlerTask implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable task;
        
        /**
         * Volatile, so a dispose on another thread is seen by readers of isDisposed.
         */
        private volatile boolean disposed;
        
        HandlerTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }
        
        @Override
        public void dispose() {
            disposed = true;
            // Removes any still-queued post of this task; a run already in progress is not
            // interrupted.
            handler.removeCallbacks(this);
        }
        
        @Override
        public boolean isDisposed() {
            return disposed;
        }
        
        @Override
        public void run() {
            // Catching Throwable keeps a failing task from propagating out of the Handler's
            // message loop.
            try {
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
    
    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        
        private volatile boolean disposed;
        
        HandlerWorker(Handler handler) {
            this.handler = handler;
        }
        
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");
            
            // A disposed worker posts nothing and returns an already-disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }
            
            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            
            HandlerTask task = new HandlerTask(handler, decoratedRun);
            
            Message message = Message.obtain(handler, task);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            
            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(task);
                return Disposables.disposed();
            }
            
            return task;
        }
        
        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all the tasks
            // it scheduled.
            handler.removeCallbacksAndMessages(this /* token */);
        }
        
        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
