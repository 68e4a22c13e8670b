package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Stand-in for ML Kit's barcode scanner, with the fields the app's analyzer reads under their R8
 * names (ML Kit's own class is not served under this name): i, the default options (all formats);
 * b, whether it is closed; c, its task runner; d, the cancellation of its scans; f, the executor they
 * run on; e, its scanning task (vu.i_2).
 */
public class BarcodeScannerImpl implements AutoCloseable {
    public static final Object i = "all formats";

    public final AtomicBoolean b = new AtomicBoolean();
    public final Runner c = new Runner();
    public final CancellationTokenSource d = new CancellationTokenSource();
    public final vu.i_2 e;
    public final Executor f;
    public final Object g;

    public BarcodeScannerImpl(vu.i_2 task, Executor executor, Object logger) {
        e = task;
        f = executor;
        g = logger;
    }

    @Override
    public void close() {
        b.set(true);
        d.cancel();
    }

    /** Runs a scan on an executor; the task fails if the scan is cancelled first. */
    public static final class Runner {
        public <T> Task<T> d(Executor executor, Callable<T> scan, CancellationToken token) {
            TaskCompletionSource<T> result = new TaskCompletionSource<>(token);
            executor.execute(() -> {
                if (token.isCancellationRequested()) return;
                try {
                    result.trySetResult(scan.call());
                } catch (Exception ex) {
                    result.trySetException(ex);
                }
            });
            return result.getTask();
        }
    }
}
