/*
 * Adapts a callable to RunnableScheduledFuture so it can sit in a delay-ordered queue. run
 * executes the callable and hands its result or exception to whatever target is stored in pending.
 * Every Future method forwards to the future built in the constructor, so cancellation and
 * completion are tracked there, not in this class.
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import callbacks.AnimationScope;
import callbacks.AnimationTarget;

import futures.StateFlowFactory;

import jobs.EventLogger;

public final class DelayedTask implements RunnableScheduledFuture {
    public final Callable callable;
    public final long delayMillis;
    public final AnimationScope future;
    public final AtomicReference pending;

    public DelayedTask(Handler handler, long j, Callable callable) {
        AtomicReference atomicReference = new AtomicReference(null);
        this.pending = atomicReference;
        this.delayMillis = j;
        this.callable = callable;
        // pending starts empty. run acts only after some code has stored a target in it, and the
        // future is built from an EventLogger given this task, the handler and the callable.
        this.future = StateFlowFactory.getFuture(new EventLogger(this, handler, callable, 6));
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        return this.future.cancel(z);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Orders tasks by remaining delay in milliseconds, so the task with the earliest deadline
        // sorts first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() {
        return this.future.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // delayMillis is compared with the current wall-clock time, so it acts as an absolute
        // deadline. For example, with delayMillis 10000 and a clock reading of 9400,
        // getDelay(MILLISECONDS) returns 600, and the result turns negative once the deadline
        // passes.
        return timeUnit.convert(this.delayMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override // java.util.concurrent.RunnableScheduledFuture, java.util.concurrent.ScheduledFuture
    public final boolean isPeriodic() {
        return false;
    }

    @Override // java.util.concurrent.RunnableScheduledFuture, java.lang.Runnable
    public final void run() {
        // getAndSet(null) claims the target atomically, so the callable runs at most once per
        // stored target even if run is called again or concurrently.
        AnimationTarget animationTarget = (AnimationTarget) this.pending.getAndSet(null);
        if (animationTarget != null) {
            try {
                animationTarget.set(this.callable.call());
            } catch (Exception e) {
                animationTarget.setException(e);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(j, timeUnit);
    }
}
