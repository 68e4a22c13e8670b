/*
 * Dashboard action without state, exposed as one shared INSTANCE.
 */
package app.dashboard.ui;

public final class RetryAction implements DashboardAction {
    public static final RetryAction INSTANCE = new RetryAction();
}
