package installer

import android.content.Context
import com.zalrozo.util.api.model.ApplicationInstallerVendor
import installerapi.InstallerVendorProvider
import net.valnelor.AndroidImageHelper

class InstallerVendorResolver(
    private val context: Context,
    private val osVersionChecker: AndroidImageHelper,
) : InstallerVendorProvider {

    override fun getInstallerVendor(packageName : String): ApplicationInstallerVendor  {
        // Any failure, such as a package that is not installed, yields null and ends as
        // Unknown(null).
        val installer = try {
            // getInstallSourceInfo exists only from Android R (API 30); older releases use the
            // deprecated call.
            if (osVersionChecker.isAtLeastAndroidR()) {
                context.packageManager.getInstallSourceInfo(packageName)
                    .installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Throwable) {
            null
        }

        // Two package names map to PlayStore. Any unlisted installer, including null, is kept
        // inside Unknown.
        return when (installer) {
            "com.android.vending" -> ApplicationInstallerVendor.PlayStore
            "com.google.android.feedback" -> ApplicationInstallerVendor.PlayStore
            "com.huawei.appmarket" -> ApplicationInstallerVendor.HuaweiStore
            "com.amazon.venezia" -> ApplicationInstallerVendor.AmazonStore
            "com.google.android.packageinstaller" -> ApplicationInstallerVendor.PackageInstaller
            "com.android.chrome" -> ApplicationInstallerVendor.GoogleChrome
            "org.mozilla.firefox" -> ApplicationInstallerVendor.Firefox
            else -> ApplicationInstallerVendor.Unknown(installer)
        }
    }
}
