/*
 * Contract for something that can report whether it is running and can be shut down.
 */
package app.lifecycle;

public interface ShutdownHandle {
    boolean isRunning();

    void shutdown();
}
