/*
 * Stateless dashboard action with a single shared INSTANCE and no behaviour.
 */
package app.dashboard.ui;

public final class CancelAction implements DashboardAction {
    public static final CancelAction INSTANCE = new CancelAction();
}
