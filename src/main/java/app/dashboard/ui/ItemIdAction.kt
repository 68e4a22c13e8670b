/*
 * Dashboard action that carries a single item id string as payload.
 */
package app.dashboard.ui

class ItemIdAction(val id: String) : DashboardAction
