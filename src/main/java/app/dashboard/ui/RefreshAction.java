/*
 * Dashboard action with no state, reached through its single INSTANCE.
 */
package app.dashboard.ui;

public final class RefreshAction implements DashboardAction {
    public static final RefreshAction INSTANCE = new RefreshAction();
}
