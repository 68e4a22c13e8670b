/*
 * Runs a Callable on a shared cached thread pool as soon as it is constructed, then delivers its
 * one result to listeners on the main thread. ResultFuture stores the outcome through setResult,
 * which posts delivery to the main Looper. addListener answers at once when a result exists, or
 * queues the listener otherwise. The listener sets are read and changed under the task's own lock,
 * and result is volatile so a stored value is visible across threads.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ListenableTask {

    public volatile TaskResult result;
    public final LinkedHashSet listeners;
    public final LinkedHashSet completeListeners;

    public final Handler mainHandler;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public ListenableTask(Callable callable) {
        this.listeners = new LinkedHashSet(1);
        this.completeListeners = new LinkedHashSet(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.result = null;
        EXECUTOR.execute(new ResultFuture(this, callable));
    }

    public static void notifyListeners(ListenableTask completed, Object result) {
        synchronized (completed) {
            // Iterates a copy so a listener that registers another listener during its callback
            // does not disturb the set being read.
            ArrayList arrayList = new ArrayList(completed.listeners);
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                ((ResultListener) iterator.next()).onResult(result);
            }
        }
    }

    public final synchronized void addListener(ResultListener listener) {
        TaskResult taskResult = this.result;
        if (taskResult != null) {
            Throwable throwable = taskResult.throwable;
            if (throwable != null) {
                // A throwable takes precedence over value. Late listeners are called on the
                // calling thread, not the main thread.
                listener.onResult(throwable);
            } else {
                listener.onResult(taskResult.value);
            }
            return;
        }
        this.listeners.add(listener);
        // Each listener goes in both sets: listeners receives a value, and completeListeners
        // receives a throwable.
        this.completeListeners.add(listener);
    }

    public final void setResult(TaskResult taskResult) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = taskResult;
        // Continues on the main thread.
        this.mainHandler.post(() -> { if (taskResult.value != null) { notifyListeners(this, taskResult.value); } else { synchronized (this) { for (Object listener : new ArrayList(this.completeListeners)) { ((ResultListener) listener).onResult(taskResult.throwable); } } } });
    }
}
