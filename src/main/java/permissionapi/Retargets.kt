package permissionapi

typealias PermissionManager = PermissionCheck
