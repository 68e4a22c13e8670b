package core

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.zalrozo.data.api.model.ApplicationInfo
import installer.InstallerVendorResolver
import net.valnelor.OsVersionChecker

/**
 * The apps installed on the device, which the share's apps tab lists (app.share.ContentListBuilder):
 * each with its label, icon, version, install times and the files it is installed from.
 */
class ApplicationRepository(private val context: Context) {
    /** The installed apps; the system's own only when [includeSystemApps]. */
    fun loadApplications(includeSystemApps: Boolean): List<ApplicationInfo> {
        val packageManager = context.packageManager
        val installers = InstallerVendorResolver(context, OsVersionChecker())
        return packageManager.getInstalledApplications(0)
            .filter { includeSystemApps || it.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { app ->
                val info = packageManager.getPackageInfo(app.packageName, 0)
                ApplicationInfo(
                    app.packageName,
                    packageManager.getApplicationLabel(app).toString(),
                    info.versionName,
                    info.versionCode,
                    (packageManager.getApplicationIcon(app) as? BitmapDrawable)?.bitmap,
                    app.sourceDir.orEmpty(),
                    info.firstInstallTime,
                    info.lastUpdateTime,
                    installers.getInstallerVendor(app.packageName),
                    app.splitSourceDirs.orEmpty().toMutableList(),
                )
            }
    }
}
