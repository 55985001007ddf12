/*
 * Creates scheduled tasks and keeps each one's readiness in step with a shared time state. Each
 * task pairs an executor, a ThrottledAction and its own ThrottleState, seeded from the registry's
 * current TimeState. updateState records a new TimeState and pushes it to every registered task.
 * tryRun starts the action only while the throttle reports ready, then blocks the throttle, which
 * from then on always reports ready.
 */
package timing;

import timing.DelayTimer.ThrottledAction;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TaskRegistry {
  private final List<ScheduledTask> tasks = new ArrayList<>();
  /**
   * Null until the first updateState. Tasks created before then start with base and current times
   * of 0.
   */
  private TimeState state;

  synchronized ScheduledTask addTask(ICommonExecutor executor, ThrottledAction action,
                                     ThrottleState throttle) {
    ScheduledTask task = new ScheduledTask(executor, action, throttle);
    tasks.add(task);

    return task;
  }

  public synchronized ScheduledTask createTask(Runnable task, 
                                               ICommonExecutor executor,
                                               String key) {
    return addTask(executor, new ThrottledAction(task), new ThrottleState(state, key));
  }

  public void updateState(TimeState state) {
    List<ScheduledTask> tasksCopy;

    synchronized (this) {
      this.state = state;
      // The list is copied under the lock and iterated outside it. A concurrent createTask
      // therefore cannot change the list mid-loop, and task updates do not hold the registry lock.
      tasksCopy = new ArrayList<>(tasks);
    }

    for (ScheduledTask task : tasksCopy) {
      task.updateState(state);
    }
  }

  public static class TimeChecker {
    public boolean hasElapsed(long baseTime, long currentTime, long interval) {
      // Counts the boundary as elapsed. Example: base 1000, current 61000, interval 60000 gives
      // 60000 >= 60000, so true.
      return currentTime - baseTime >= interval;
    }
  }

  public static class ThrottleState {
    public final String key;
    
    private final TimeChecker checker;
    private boolean blocked;
    private long baseTime;
    /**
     * Holds the current time from the last TimeState, not a duration. It is compared against
     * baseTime.
     */
    private long baseElapsed;
    private long intervalMillis;

    void setInterval(long interval, TimeUnit units) {
      intervalMillis = units.toMillis(interval);
    }

    void block() {
      this.blocked = true;
    }

    // Once the task has been started, it is always ready again.
    boolean isReady() {
      if (blocked) {
        return true;
      }

      // The check uses the times captured from the last update, not a fresh clock reading.
      return checker.hasElapsed(baseTime, baseElapsed, intervalMillis);
    }

    void update(TimeState state) {
      baseTime = state.getBaseTime();
      baseElapsed = state.getCurrentTime();
    }

    public ThrottleState(TimeState state, TimeChecker waitTimeChecker, String key) {
      this.checker = waitTimeChecker;
      this.blocked = false;
      this.baseTime = state == null ? 0 : state.getBaseTime();
      this.baseElapsed = state == null ? 0 : state.getCurrentTime();
      // With Long.MAX_VALUE the elapsed test fails for any realistic time difference, so a task
      // stays unready until setIntervalSeconds gives it a real interval.
      this.intervalMillis = Long.MAX_VALUE;
      this.key = key;
    }

    ThrottleState(TimeState state, String key) {
      this(state, new TimeChecker(), key);
    }
  }

  public static class ScheduledTask {
    private final ICommonExecutor executor;
    private final ThrottledAction action;
    private ThrottleState state;
    
    public void setIntervalSeconds(long interval) {
      state.setInterval(interval, TimeUnit.SECONDS);
    }

    public boolean tryRun(int delaySeconds) {
      if (state.isReady()) {
        // The delay is given in seconds and converted to milliseconds for ThrottledAction, which
        // waits only the part not already elapsed since its timer's mark.
        action.start(TimeUnit.SECONDS.toMillis(delaySeconds), executor);
        // Blocking after the start makes every later tryRun succeed, so the interval gates only
        // the first run.
        state.block();
        return true;
      }

      return false;
    }
    
    public void updateState(TimeState state) {
      this.state.update(state);
    }

    private ScheduledTask(ICommonExecutor executor, 
                          ThrottledAction action, 
                          ThrottleState state) {
      this.action = action;
      this.state = state;
      this.executor = executor;
    }
  }
}
