package helpers

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.provider.Telephony
import com.zenvira.smartio.App

// What the older version's receiving dashboard asks of the phone, written from its calls.

/** The names that the dashboard shows for content types: the types' own names. */
object CapabilityLabels {
    @JvmStatic fun getLabel(capability: String): String = capability
}

/** Whether this app is the default messaging app, and asking to become it. */
object DefaultSmsHelper {
    @JvmStatic
    fun isDefault(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getSystemService(RoleManager::class.java).isRoleHeld(RoleManager.ROLE_SMS)
        else context.packageName == Telephony.Sms.getDefaultSmsPackage(context)

    @JvmStatic
    fun requestRole(activity: Activity, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.startActivityForResult(activity.getSystemService(RoleManager::class.java).createRequestRoleIntent(RoleManager.ROLE_SMS), requestCode)
        }
    }
}

object LineUtils {
    @JvmStatic fun isInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("jp.naver.line.android", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** All-files access (Android 11 on), granted on a settings screen. */
object ManageStorageUtils {
    @JvmStatic fun isGranted(activity: Activity): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    @JvmStatic fun getAppSettingsIntent(activity: Activity) =
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))

    @JvmStatic fun getSettingsIntent() = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
}

/** Memos restore only into the same maker's memo app: the sender's key is its maker. */
object MemosUtil {
    @JvmStatic fun memoDeviceMatches(activity: Activity, key: String?): Boolean = Build.MANUFACTURER.equals(key, ignoreCase = true)
}

/** The older version's stored flags (its application's preferences). */
class PrefsStore private constructor(private val prefs: SharedPreferences) {
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
    fun contains(key: String) = prefs.contains(key)
    fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
    /** Records that [permission] was asked for, with whether its rationale was due. */
    fun markRequested(permission: String, rationale: Any?) = prefs.edit().putString("requested_$permission", rationale.toString()).apply()
    fun wasRequested(permission: String) = prefs.contains("requested_$permission")
    fun save(permission: String, rationale: Any?) = markRequested(permission, rationale)
    /** A flag (Boolean) or a text of the transfer screens. */
    fun put(key: String, value: Any?) = if (value is Boolean) putBoolean(key, value) else prefs.edit().putString(key, value?.toString()).apply()
    fun get(key: String): Any? = prefs.all[key]

    companion object {
        @JvmStatic fun getInstance() = PrefsStore(App.getInstance().preferences)
    }
}
