package app.dashboard.ui;

/**
 * Stateless dashboard action whose only member is the shared INSTANCE.
 */
public final class StopAction implements DashboardAction {
    public static final StopAction INSTANCE = new StopAction();
}
