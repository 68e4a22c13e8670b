package app.feature

/** An event of the permission hub's event flow (PermissionsViewModel.events). */
interface CalendarSyncHost

/** Whether every required permission is granted now; the hub's screen then answers its caller. */
data class AllGrantedState(val allRequiredGranted: Boolean) : CalendarSyncHost
