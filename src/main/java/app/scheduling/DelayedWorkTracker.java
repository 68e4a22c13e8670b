package app.scheduling;

import androidx.work.k0_2;
import androidx.work.x_2;

import java.util.HashMap;

import app.ui.compose2.WorkScheduler;
import app.ui.compose2.WorkTimer;

/**
 * Only keeps its three collaborators and a pending-work map, which starts empty here.
 */
public final class DelayedWorkTracker {
  public static final String TAG = x_2.f("DelayedWorkTracker");
  public final WorkScheduler scheduler;
  public final WorkTimer launcher;
  public final k0_2 clock;
  /**
   * A raw HashMap with no key or value types fixed by this class.
   */
  public final HashMap pendingWork;

  public DelayedWorkTracker(WorkScheduler workScheduler, WorkTimer workTimer, k0_2 clock) {
    this.scheduler = workScheduler;
    this.launcher = workTimer;
    this.clock = clock;
    this.pendingWork = new HashMap();
  }
}
