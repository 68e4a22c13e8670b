package app.subscription.model

/**
 * Single feature shown with an icon, a title and a description.
 */
data class SingleFeatureItem(
    val icon: Int,
    val title: String,
    val description: String
) : PermissionSettingsEvent
