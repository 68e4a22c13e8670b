package permission

// Names this package's callers import that are declared under another name.

typealias PermissionCheck = permissionapi.PermissionCheck
typealias PermissionRequestApi = permissionapi.PermissionRequestApi
