package app.apptype

typealias ActionMarker = PermissionListItem
