package app.apptype

/**
 * A permission row's state: already granted, grantable from a runtime dialog (GRANT), or only
 * from the system settings (SETTINGS), after the user refused it for good.
 */
enum class PermissionStatus {
    GRANTED,
    GRANT,
    SETTINGS,
}
