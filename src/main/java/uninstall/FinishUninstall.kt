/*
 * Clears the uninstall-active flag and then closes the uninstall launcher activity.
 */
package uninstall

import com.zalrozo.apk.installer.impl.PackageUninstallerImpl.UninstallLauncherActivity

private fun UninstallLauncherActivity.finishUninstall() {
    PermissionSettingsEvent.uninstallActive.setValue(false)
    finish()
}
