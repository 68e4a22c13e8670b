package quickactionui

/**
 * What the quick-action screen sends to its view model: the switch was flipped, the permission
 * flow returned, or the permission sheet was dismissed.
 */
sealed class PermissionSettingsEvent {
    class UpdatePermissionSettings(val isChecked: Boolean) : PermissionSettingsEvent()

    object PermissionCompleted : PermissionSettingsEvent()

    object DismissBottomSheet : PermissionSettingsEvent()
}
