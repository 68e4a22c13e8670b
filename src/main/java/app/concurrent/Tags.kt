/*
 * Exposes TAG through a getter that reads PermissionSettingsEvent.TAG on each access.
 */
package app.concurrent

object Tags {
    val TAG: String
        get() = PermissionSettingsEvent.TAG
}
