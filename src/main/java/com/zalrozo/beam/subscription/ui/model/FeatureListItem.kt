package com.zalrozo.beam.subscription.ui.model

/** One row of the subscription screens' feature list: a single feature or a group of three. */
sealed class FeatureListItem {
    /** A feature with its icon, title and description. */
    class SingleFeatureItem(iconId: Int, featureTitle: String, val description: String) : FeatureListItem() {
        val icon: Int = iconId
        val title: String = featureTitle
    }

    /** Three features shown together in one row. */
    class MultipleFeaturesItem(
        val firstItem: SingleFeatureItem,
        val secondItem: SingleFeatureItem,
        val thirdItem: SingleFeatureItem,
    ) : FeatureListItem()
}
