package config

/** An ad request that its configuration refused; emitted on the ad event flows. */
data class ConfigurationError(val message: String)
