/*
 * Measures time from a mark and runs a listener on an executor once a timeout, counted from that
 * mark, has passed. waitRemaining subtracts the elapsed time from the timeout, so a wait that
 * started long ago finishes sooner. ThrottledAction waits that way only until its task has run
 * once; later starts are queued to run immediately.
 */
package timing;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.concurrent.TimeUnit;

public class DelayTimer {
  public static final long 
    DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

  private final TimeProvider clock;
  /**
   * Stays 0 until mark() is called, in which case the elapsed time equals the clock's whole
   * current reading.
   */
  private long markTime;

  public void mark() {
    this.markTime = clock.currentTimeMillis();
  }

  public void waitRemaining(long timeout,
                            final ICommonExecutor executor,
                            final WaitListener listener) {
    long timeElapsed = clock.currentTimeMillis() - markTime;
    // Clamped at zero so an overdue wait runs at once. Example: a 10000 ms timeout marked 3000 ms
    // ago gives a 7000 ms delay; marked 12000 ms ago gives -2000, which becomes 0.
    long delay = Math.max(timeout - timeElapsed, 0);

    executor.executeDelayed(new Runnable() {
      @Override
      public void run() {
        listener.onWaitFinished();
      }
    }, delay);
  }

  DelayTimer(TimeProvider clock) {
    this.clock = clock;
  }

  public DelayTimer() {
    this(new TimeProvider());
  }

  public interface WaitListener {
    void onWaitFinished();
  }

  // Waits for the remaining timeout only until the task has run once; later starts run it right away.
  public static class ThrottledAction {
    private final WaitListener onFinished;
    private final DelayTimer timer;
    private boolean finished = false;

    public void start(long timeout, ICommonExecutor queue) {
      if (!finished) {
        timer.waitRemaining(timeout, queue, onFinished);
      } else {
        queue.execute(new Runnable() {
          @Override
          public void run() {
            onFinished.onWaitFinished();
          }
        });
      }
    }

    /**
     * The listener sets finished before running the task, so every start after the first completed
     * run takes the immediate path.
     */
    ThrottledAction(final Runnable blockingTask, final DelayTimer timer) {
      this.onFinished = new WaitListener() {
        @Override
        public void onWaitFinished() {
          finished = true;
          blockingTask.run();
        }
      };
      this.timer = timer;
    }

    public ThrottledAction(Runnable r) {
      // The wait is measured from the last mark of the timer supplied by DelayTimerProvider.
      this(r, DelayTimerProvider.getInstance().getDelayTimer());
    }
  }
}
