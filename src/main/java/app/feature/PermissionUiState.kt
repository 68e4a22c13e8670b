package app.feature

/**
 * The permission hub's state: whether the OS asks for permissions at run time (API 23 and up),
 * whether the hub is asking for every missing permission in turn ("grant all"), whether it was
 * started for location being off, and whether the next permission may be asked for even though
 * the current one was not granted.
 */
data class PermissionUiState(
    val isPost23: Boolean,
    val isDeterminePermission: Boolean,
    val isLocationDisabled: Boolean,
    val alreadyGranted: Boolean = false,
)
