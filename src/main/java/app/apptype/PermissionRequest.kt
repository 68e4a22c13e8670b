package app.apptype

/**
 * How a permission is asked for: a runtime permission dialog or a settings screen intent.
 */
sealed interface PermissionRequest
