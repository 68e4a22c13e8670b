/*
 * Dashboard action that carries an application package name as payload.
 */
package app.dashboard.ui

class PackageNameAction(val packageName: String) : DashboardAction
