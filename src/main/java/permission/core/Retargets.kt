package permission.core

// Names this package's callers import that are declared in another package.

typealias PermissionProvider = permissionapi.PermissionCheck
