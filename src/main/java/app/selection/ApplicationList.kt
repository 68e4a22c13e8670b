/*
 * Selection state that carries the list of installed applications to display.
 */
package app.selection

import app.account.AppInfo2

data class ApplicationList(
    val list: List<AppInfo2>,
) : SelectionState
