package utils

import com.zenvira.smartio.App

/** Whether this device has the content provider (authority) that a content type is read from. */
private fun hasProvider(authority: String) = App.getAppContext().packageManager.resolveContentProvider(authority, 0) != null

object CalendarHelper { @JvmStatic fun isSupported() = hasProvider("com.android.calendar") }
object CallLogHelper { @JvmStatic fun isSupported() = hasProvider("call_log") }
object ContactHelper { @JvmStatic fun isSupported() = hasProvider("com.android.contacts") }
object MediaHelper { @JvmStatic fun isSupported() = hasProvider("media") }
object SmsHelper { @JvmStatic fun isSupported() = hasProvider("sms") }

object RequestSender { @JvmStatic fun send(request: ApiRequest) = request.execute() }

/** The cloud settings: which networks a backup or restore may use ("Option1": Wi-Fi only, "Option2": any). */
object ConnectionPrefs {
    @JvmStatic fun getBackupRestoreOption(): String = App.getInstance().preferences.getString("backup_restore_option", "Option1") ?: "Option1"
    @JvmStatic fun getOption() = getBackupRestoreOption()
    /** A scheduled backup runs only while the phone charges. */
    @JvmStatic fun isChargingRequired() = App.getInstance().preferences.getBoolean("backup_charging_required", false)
}
