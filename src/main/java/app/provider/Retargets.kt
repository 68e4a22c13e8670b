package app.provider

// Names this package's callers import that are declared in another package.

/** One feature of the active subscription's list. */
typealias ActiveFeature = com.zalrozo.beam.subscription.ui.model.FeatureListItem
