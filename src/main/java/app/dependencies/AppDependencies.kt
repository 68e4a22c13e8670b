/*
 * Bundles configuration, crash reporting, navigation and installer-vendor lookup into one object
 * that is handed to the code needing them.
 */
package app.dependencies

import app.analytics.CrashReporter
import app.core.model.AppConfig
import app.share2.ScreenNavigator
import installer.InstallerVendorProvider
import installer.InstallerVendorResolver

class AppDependencies(
    val applicationConfiguration: AppConfig,
    applicationVendorChecker: InstallerVendorResolver,
    val crashlyticsEventLogger: CrashReporter,
    val screenNavigator: ScreenNavigator
) {
    /**
     * The resolver passed in is stored and exposed only through the InstallerVendorProvider type.
     */
    val applicationVendorChecker: InstallerVendorProvider = applicationVendorChecker
}
