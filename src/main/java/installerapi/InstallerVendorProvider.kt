package installerapi

import com.zalrozo.util.api.model.ApplicationInstallerVendor

/** Tells which store or app installed a package. */
interface InstallerVendorProvider {
    fun getInstallerVendor(packageName: String): ApplicationInstallerVendor
}
