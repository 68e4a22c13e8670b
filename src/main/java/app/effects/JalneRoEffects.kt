package app.effects

/**
 * What the media group's view model asks of its screen beyond navigation (JalneRoVM.effects):
 * below Android R, the storage permission's request before a delete (StoragePermissionCheck), and
 * a deletion put off until it is granted (RemoveMediaItems).
 */
enum class JalneRoEffects {
    PERMISSION_REQUEST_STORAGE_PERMISSION,
    DELETION_DEFERRED,
}
