/*
 * DeviceSyncSession value carrying one enabled flag, fixed at construction.
 */
package app.home2;

public final class HomeActionEnabled implements DeviceSyncSession {
    public final boolean enabled;

    public HomeActionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
