/*
 * Dashboard action that carries an ApkMode as its apkTransferMode payload.
 */
package app.dashboard.ui

import app.format.units.ApkMode

class ApkTransferModeAction(val apkTransferMode: ApkMode) : DashboardAction
