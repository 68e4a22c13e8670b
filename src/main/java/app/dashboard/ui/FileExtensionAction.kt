/*
 * Dashboard action that carries one file extension string as payload.
 */
package app.dashboard.ui

class FileExtensionAction(val extension: String) : DashboardAction
