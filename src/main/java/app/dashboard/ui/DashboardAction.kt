package app.dashboard.ui

/** An action of the sender dashboard (pause, resume, cancel, retry, a selected item...). */
interface DashboardAction
