/*
 * Asks the system to uninstall a package and reports whether it is gone. createIntent stores the
 * name and builds an ACTION_DELETE intent. parseResult later looks that name up and ignores the
 * result code, so both calls must happen in that order on the same instance.
 */
package app.uninstall

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import app.state3.AppContextHolder

class UninstallContract : ActivityResultContract<String, Boolean>() {
    lateinit var packageName: String

    override fun createIntent(context: Context, input: String): Intent {
        packageName = input
        // For example, input x.y gives the URI package:x.y.
        val uri = Uri.parse("package:$input")
        return Intent(Intent.ACTION_DELETE, uri)
    }

    // True once the package can no longer be found, i.e. it was uninstalled.
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return try {
            val packageManager = AppContextHolder.getPackageManager()
            // API 33 and above use the PackageInfoFlags overload, and older versions take the int
            // flag form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )!!
            } else {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_ACTIVITIES
                )!!
            }
            // Reaching this line means the lookup found the package, so it is still installed.
            false
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
    }
}
