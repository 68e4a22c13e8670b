package permissionscreen

// Names this package's callers import that are declared in another package.

typealias PermissionRequestApi = permissionapi.PermissionRequestApi
