package dashboard;

/** The fragment component as the dashboard's home fragment injects itself from it (the fragment component implements it). */
public interface DashboardHomeComponent {
}
