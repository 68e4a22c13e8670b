package permissioncore

// Names this package's callers import that are declared in another package.

typealias PermissionChecker = app.permission.check.PermissionChecker
