/*
 * Executor that forwards each runnable according to kind: 0 to an ExecutorService, 1 by posting to
 * a handler, and any other value to a wrapped Executor after wrapping it in RunnableWrapper. The
 * no-argument constructor builds kind 0 over a new single-thread executor whose threads come from
 * NamedThreadFactory mode 0.
 */
package app.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import runnables.RunnableWrapper;

import handlers.HandlerHolder;

public final class TaskExecutor implements Executor {
    public static volatile TaskExecutor instance;
    public final int kind;
    public final Object target;

    public TaskExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                return;
            case 1:
                ((HandlerHolder) this.target).handler.post(runnable);
                return;
            default:
                ((Executor) this.target).execute(new RunnableWrapper(runnable, 0));
                return;
        }
    }

    public TaskExecutor() {
        this.kind = 0;
        this.target = Executors.newSingleThreadExecutor(new NamedThreadFactory(this, 0));
    }
}
