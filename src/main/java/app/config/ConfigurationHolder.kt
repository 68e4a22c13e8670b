/*
 * Keeps the AppConfig given at construction as a read-only property.
 */
package app.config

import app.core.model.AppConfig

class ConfigurationHolder(applicationConfiguration: AppConfig) :
ConfigurationProvider {
    val configuration: AppConfig = applicationConfiguration
}
