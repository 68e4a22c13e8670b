package app.feature

/** What the permission hub's buttons ask of PermissionsViewModel.onEvent (PermissionStateUpdater acts on it). */
sealed interface PermissionEvent {
    /** Reports whether every required permission is granted. */
    data object CheckPermissions : PermissionEvent

    /** Asks for the first required permission. */
    data object RequestFirstPermission : PermissionEvent

    /** The required header's "grant all": asks for each missing permission in turn. */
    data object DeterminePermission : PermissionEvent

    /** The other header's action: asks for each missing permission in turn, marking location as off. */
    data object LocationDisabled : PermissionEvent
}
