package com.zalrozo.permission.models

// Names this package's callers import that are declared in another package.

typealias PermissionItem = app.apptype.PermissionItem
