/*
 * Stateless dashboard action exposed only through its single shared INSTANCE.
 */
package app.dashboard.ui;

public final class ClearAction implements DashboardAction {
    public static final ClearAction INSTANCE = new ClearAction();
}
