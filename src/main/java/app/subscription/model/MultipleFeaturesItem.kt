/*
 * Groups exactly three single feature items into one PermissionSettingsEvent.
 */
package app.subscription.model

data class MultipleFeaturesItem(
    val firstItem: SingleFeatureItem,
    val secondItem: SingleFeatureItem,
    val thirdItem: SingleFeatureItem,
) : PermissionSettingsEvent
