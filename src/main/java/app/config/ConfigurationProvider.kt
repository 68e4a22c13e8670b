package app.config

/**
 * Gives access to the app's configuration.
 */
interface ConfigurationProvider
