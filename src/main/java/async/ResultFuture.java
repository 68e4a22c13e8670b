/*
 * Wraps a Callable and, on completion, passes its returned TaskResult to the owning
 * ListenableTask, or a TaskResult holding the exception; cancellation reports nothing.
 */
package async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class ResultFuture extends FutureTask {

    public final ListenableTask owner;

    public ResultFuture(ListenableTask listenableTask, Callable callable) {
        super(callable);
        this.owner = listenableTask;
    }

    @Override
    public final void done() {
        final ListenableTask owner = this.owner;
        if (isCancelled()) {
            return;
        }
        try {
            owner.setResult((TaskResult) get());
        } catch (InterruptedException | ExecutionException e) {
            // The stored throwable is the ExecutionException wrapper, not the callable's own
            // exception.
            owner.setResult(new TaskResult(e));
        }
    }
}
