package access

// Names this package's callers import that are declared in another package.

typealias PermissionCheck = permissionapi.PermissionCheck
