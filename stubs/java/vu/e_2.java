package vu;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/*
 * Stand-in for ML Kit's barcode scanner client (its per-options scanning tasks, a, and its executor
 * selector, b), under the R8 names the app's analyzer uses: a.get(options) gives the scanning task
 * (vu.i_2) of those options, b.a.get() the executor the scans run on.
 */
public final class e_2 {
    public final Tasks a = new Tasks();
    public final ExecutorSelector b = new ExecutorSelector();

    public static final class Tasks {
        private final Map<Object, i_2> tasks = new HashMap<>();

        public synchronized i_2 get(Object options) {
            i_2 task = tasks.get(options);
            if (task == null) {
                task = new i_2();
                tasks.put(options, task);
            }
            return task;
        }
    }

    public static final class ExecutorSelector {
        private final Executor executor = Executors.newSingleThreadExecutor();
        public final Supplier<Executor> a = () -> executor;
    }
}
