package z2

import android.content.Context
import android.content.pm.PackageManager

object WhatsAppChecker {
    @JvmStatic
    fun isInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.whatsapp", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
