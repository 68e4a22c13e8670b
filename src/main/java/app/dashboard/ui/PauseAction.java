/*
 * Stateless dashboard action with one shared INSTANCE and no fields.
 */
package app.dashboard.ui;

public final class PauseAction implements DashboardAction {
    public static final PauseAction INSTANCE = new PauseAction();
}
