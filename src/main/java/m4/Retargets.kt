package m4

// Names this package's callers import that are declared in another package.

typealias PermissionManager = permission.PermissionManager
