package app.permission

// Names this package's callers import that are declared in another package.

typealias PermissionManager = permissionapi.PermissionCheck
typealias PermissionRequestApi = permissionapi.PermissionRequestApi
