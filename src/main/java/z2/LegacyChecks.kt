package z2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenvira.smartio.App
import java.io.File
import java.util.Date

/** Whether this phone has telephony, and so SMS and its contacts' numbers to send. */
object TelephonyChecks {
    @JvmStatic fun isSmsAvailable() =
        App.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}

/** Whether this phone sends the extras (its settings), which only Android 6 and later keep readable. */
object FeatureChecks {
    @JvmStatic fun isSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

/** [FeatureChecks] and [TelephonyChecks] under the names that the silent transfer screen calls. */
object FeatureChecker {
    @JvmStatic fun isSupported() = FeatureChecks.isSupported()
}

object PermissionChecker {
    @JvmStatic fun isGranted() = TelephonyChecks.isSmsAvailable()
}

/** Whether this is a Samsung phone (whose own content types are sent). */
object SamsungSupport {
    @JvmStatic fun isSupported() = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
}

/** Whether this app may read the notifications (the notification listener is enabled for it). */
object SettingsChecks {
    @JvmStatic fun isNotificationAccessEnabled(context: Context) =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}

/** Whether this app may post notifications. */
object PermissionChecks {
    @JvmStatic fun hasNotificationPermission(context: Context) = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}

/** All-files access (Android 11 and later), which the sending of files needs, and the settings that grant it. */
object PermissionUtils {
    @JvmStatic fun isGranted(context: Context) = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
    @JvmStatic fun settingsIntent(context: Context) = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        .setData(Uri.parse("package:" + context.packageName))
    @JvmStatic fun fallbackIntent() = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
}

/** An app's local backup in the shared storage: WhatsApp's message database, LINE's folder. */
open class BackupChecker(private val packageName: String, private val backupDir: String) {
    private fun backups(): List<File> =
        File(Environment.getExternalStorageDirectory(), backupDir).listFiles()?.filter { it.isFile }.orEmpty()
    fun hasBackup() = backups().isNotEmpty()
    fun lastBackupTime() = Date(backups().maxOfOrNull { it.lastModified() } ?: 0L)
    fun isInstalled(context: Context) = try {
        context.packageManager.getPackageInfo(packageName, 0); true
    } catch (e: PackageManager.NameNotFoundException) { false }
}
object WhatsAppHelper : BackupChecker("com.whatsapp", "WhatsApp/Databases")
object PhoneLineHelper : BackupChecker("jp.naver.line.android", "Android/data/jp.naver.line.android/backup")

/** The older version's own stored values (its preferences). */
class Preferences private constructor() {
    private val prefs get() = App.getInstance().preferences
    fun contains(key: String) = prefs.contains(key)
    fun remove(key: String) = prefs.edit().remove(key).apply()
    companion object {
        private val INSTANCE = Preferences()
        @JvmStatic fun getInstance() = INSTANCE
    }
}

/** The device details shown on each side: this phone's (model, OS) and the other's. */
object TextBinder {
    @JvmField var info: Pair<String?, String?>? = null
    @JvmField var details: Pair<String?, String?>? = null
    @JvmStatic fun bindInfo(local: String?, remote: String?) { info = local to remote }
    @JvmStatic fun bindDetails(local: String?, remote: String?) { details = local to remote }
}
