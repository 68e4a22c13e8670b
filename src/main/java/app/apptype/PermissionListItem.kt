package app.apptype

/**
 * A row of the permission hub's list: a section header or a permission.
 */
abstract class PermissionListItem
