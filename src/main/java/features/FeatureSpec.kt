package features

/** A feature definition. */
interface FeatureSpec
