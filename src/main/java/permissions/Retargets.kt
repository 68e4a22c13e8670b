package permissions

// Names this package's callers import that are declared in another package.

typealias PermissionRequestApi = permissionapi.PermissionRequestApi
typealias PermissionManager = permission.PermissionManager

/** The permission flow's consent step's state (its title, description, icon and loading flag). */
typealias PermissionFlowUiState = app.screens.ConsentUiState
