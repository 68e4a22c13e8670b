package app.dashboard.ui;

/**
 * Dashboard action holding no state, used through its one INSTANCE.
 */
public final class StartupAction implements DashboardAction {
    public static final StartupAction INSTANCE = new StartupAction();
}
