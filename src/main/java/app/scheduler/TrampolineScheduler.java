/*
 * Runs scheduled work on the calling thread. The scheduler's own b runs a task at once, and c runs
 * it after sleeping for the delay. A Worker from a() instead queues tasks, and the first enqueue
 * drains the queue on its own thread, so tasks scheduled from inside a running task run only after
 * it returns. Disposing a Worker stops its loop and clears the queue.
 */
package app.scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import xa.r_2;

/**
 * Schedules work on the current thread but does not execute immediately. Work
 * is put in a queue and is executed after the current unit of work is finished.
 * 
 * This scheduler may put sleep on the current thread to implement scheduling
 * with delay.
 */
public final class TrampolineScheduler extends r_2 {

    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    TrampolineScheduler() {
        // hide ctor
    }

    /**
     * @return single instance of this scheduler.
     */
    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public r_2.b_2 a() {
        return new TrampolineScheduler.Worker();
    }

    @Override
    public ab.b_2 b(Runnable run) {
        sb.a_2.s(run).run();
        return eb.c_2.INSTANCE;
    }

    @Override
    public ab.b_2 c(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay. On interrupt the flag is restored,
            // the exception goes to sb.a_2.q, and run is not executed.
            unit.sleep(delay);
            sb.a_2.s(run).run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            sb.a_2.q(ex);
        }
        return eb.c_2.INSTANCE;
    }

    /**
     * Wraps a delayed runnable so the wait happens when the drain loop reaches it. If execTime is
     * later than worker.a(TimeUnit.MILLISECONDS) it sleeps for the difference, and it checks
     * disposed before and after the sleep.
     */
    static final class DelayedTask implements Runnable {
        private final Runnable task;
        private final Worker worker;
        private final long execTime;

        DelayedTask(Runnable task, Worker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {
                long timeNow = worker.a(TimeUnit.MILLISECONDS);
                long delay = execTime;

                if (delay > timeNow) {
                    try {
                        Thread.sleep(delay - timeNow);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        sb.a_2.q(e);
                        return;
                    }
                }
                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }

    /**
     * A queue entry ordered by execTime and, on a tie, by the sequence number the worker's counter
     * issues on each enqueue; QueueRemover sets disposed so the loop skips the entry.
     */
    static final class TimedTask implements Comparable<TimedTask> {
        final Runnable task;
        final long execTime;
        final int sequence;
        volatile boolean disposed;

        TimedTask(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedTask o) {
            int result = fb.b_2.b(execTime, o.execTime);
            if (result == 0) {
                return fb.b_2.a(sequence, o.sequence);
            }
            return result;
        }
    }

    static final class Worker extends r_2.b_2 implements ab.b_2 {
        final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueues not yet accounted for by the drain loop; only the call that moves it
         * from 0 drains the queue.
         */
        private final AtomicInteger wip = new AtomicInteger();
        final AtomicInteger counter = new AtomicInteger();
        volatile boolean disposed;

        @Override
        public ab.b_2 b(Runnable run) {
            return enqueue(run, a(TimeUnit.MILLISECONDS));
        }

        @Override
        public ab.b_2 c(Runnable run, long delay, TimeUnit unit) {
            // The delay becomes an absolute time, e.g. a(TimeUnit.MILLISECONDS) of 1000 plus 50 ms
            // gives 1050, used both for queue order and for DelayedTask's sleep.
            long execTime = a(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new DelayedTask(run, this, execTime), execTime);
        }

        ab.b_2 enqueue(Runnable run, long execTime) {
            if (disposed) {
                return eb.c_2.INSTANCE;
            }

            TimedTask timedTask = new TimedTask(run, execTime, counter.incrementAndGet());
            queue.add(timedTask);

            // For example, task A moves wip from 0 to 1, so this call drains; A enqueues B (wip
            // 2), which returns at once. The loop runs B, and on the empty queue it subtracts 1
            // twice to reach 0 and return.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return eb.c_2.INSTANCE;
                    }

                    TimedTask polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return eb.c_2.INSTANCE;
                        }
                        continue;
                    }

                    if (!polled.disposed) {
                        polled.task.run();
                    }
                }
            } else {
                // A nested enqueue only queues its task. The QueueRemover given to ab.c_2.c marks
                // the task disposed and takes it out of the queue when it runs.
                return ab.c_2.c(new QueueRemover(timedTask));
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class QueueRemover implements Runnable {
            final TimedTask timedTask;

            QueueRemover(TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                timedTask.disposed = true;
                queue.remove(timedTask);
            }
        }
    }
}
