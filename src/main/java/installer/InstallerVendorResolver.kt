/*
 * Maps the package name of an app's installer to an ApplicationInstallerVendor. The installer is
 * read with getInstallSourceInfo when osVersionChecker reports Android 11 or later, and with the
 * deprecated getInstallerPackageName otherwise.
 */
package installer

import android.content.Context
import com.zalrozo.util.api.model.ApplicationInstallerVendor
import installerapi.InstallerVendorProvider
import net.valnelor.OsVersionChecker as AndroidImageHelper

class InstallerVendorResolver(
    private val context: Context,
    private val osVersionChecker: AndroidImageHelper,
) : InstallerVendorProvider {

    override fun getInstallerVendor(packageName : String): ApplicationInstallerVendor  {
        val installer = try {
            if (osVersionChecker.isAtLeastAndroid11()) {
                context.packageManager.getInstallSourceInfo(packageName)
                    .installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Throwable) {
            // Any failure, such as a package that is not installed, leaves the installer null,
            // which falls through to Unknown(null).
            null
        }

        // Two installer names map to PlayStore; any unlisted name, or null, is wrapped in Unknown
        // as it is.
        return when (installer) {
            "com.android.vending" -> ApplicationInstallerVendor.PlayStore.instance
            "com.google.android.feedback" -> ApplicationInstallerVendor.PlayStore.instance
            "com.huawei.appmarket" -> ApplicationInstallerVendor.HuaweiStore.instance
            "com.amazon.venezia" -> ApplicationInstallerVendor.AmazonStore.instance
            "com.google.android.packageinstaller" -> ApplicationInstallerVendor.PackageInstaller.instance
            "com.android.chrome" -> ApplicationInstallerVendor.GoogleChrome.instance
            "org.mozilla.firefox" -> ApplicationInstallerVendor.Firefox.instance
            else -> ApplicationInstallerVendor.Unknown(installer)
        }
    }
}
