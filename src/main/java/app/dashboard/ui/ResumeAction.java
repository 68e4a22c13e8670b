/*
 * Stateless dashboard action, available only as its one INSTANCE.
 */
package app.dashboard.ui;

public final class ResumeAction implements DashboardAction {
    public static final ResumeAction INSTANCE = new ResumeAction();
}
