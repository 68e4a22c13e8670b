/*
 * Groups a WorkManager Scheduler, a RunnableScheduler, a Clock and a HashMap of pending entries
 * that starts empty. The constructor only stores them.
 */
package app.scheduling;

import androidx.work.Clock;
import androidx.work.Logger;

import java.util.HashMap;

import androidx.work.impl.Scheduler;
import androidx.work.RunnableScheduler;

public final class DelayedWorkTracker {
  /**
   * The log tag is built with WorkManager's logger prefix.
   */
  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
  public final Scheduler scheduler;
  public final RunnableScheduler launcher;
  public final Clock clock;
  public final HashMap pendingWork;

  public DelayedWorkTracker(Scheduler workScheduler, RunnableScheduler workTimer, Clock clock) {
    this.scheduler = workScheduler;
    this.launcher = workTimer;
    this.clock = clock;
    this.pendingWork = new HashMap();
  }
}
