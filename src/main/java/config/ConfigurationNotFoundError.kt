package config

/** An ad request for which no configuration exists; emitted on the ad event flows. */
data class ConfigurationNotFoundError(val message: String)
