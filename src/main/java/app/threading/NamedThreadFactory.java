package app.threading;

import java.util.concurrent.ThreadFactory;

import runnables.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object delegate;

    public NamedThreadFactory(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // kind selects the mode: 0 builds a named CameraX thread, and any other value
        // delegates to the wrapped factory.
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                // 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            default:
                // The runnable is wrapped before it is handed to the delegate factory.
                return ((ThreadFactory) this.delegate).newThread(new RunnableWrapper(runnable, 1));
        }
    }
}
