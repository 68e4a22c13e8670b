package permissionimpl

// Names this package's callers import that are declared in another package.

typealias PermissionGateImpl = permission.PermissionGate
