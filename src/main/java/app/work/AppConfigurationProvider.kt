package app.work

import androidx.work.k0_2
import app.core.model.AppConfig

/**
 * Collects the parts of the app-wide dependencies before they are built: the loaded
 * configuration and, if one was chosen, the file size formatter (null until set).
 */
class AppConfigurationProvider {
    var configuration: AppConfig? = null
    var fileSizeFormatter: k0_2? = null
}
