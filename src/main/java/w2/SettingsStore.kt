package w2

import android.content.Context
import android.os.Build
import x2.VersionCodes

/** The older version's stored settings. */
class SettingsStore(private val context: Context) {

    /** Compares this app's installed version with a required one, `NAME_CODE`, for the app [packageName]. */
    fun compareVersion(packageName: String, required: String): Int {
        if (packageName != context.packageName) return VersionCodes.notHandled()
        val code = required.substringAfterLast('_').toLongOrNull() ?: return VersionCodes.wrong()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val installed = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        return if (installed < code) VersionCodes.updateRequired() else VersionCodes.ok()
    }
}
