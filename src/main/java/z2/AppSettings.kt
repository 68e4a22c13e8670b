package z2

import com.zenvira.smartio.App
import com.zenvira.smartio.models.SubscriptionModel
import org.json.JSONObject

/** This device's cloud subscription and its state, as the server last gave them (the app's preferences). */
object AppSettings {
    private val prefs get() = App.getInstance().preferences

    @JvmStatic fun getSubscription(): SubscriptionModel =
        SubscriptionModel.parse(JSONObject(prefs.getString("cloud_subscription_info", null) ?: "{}"))
    @JvmStatic fun setSubscriptionActive(active: Boolean) { prefs.edit().putBoolean("cloud_subscription_active", active).apply() }
    @JvmStatic fun setUserDeviceId(id: String?) { prefs.edit().putString("cloud_user_device_id", id).apply() }
    @JvmStatic fun setCloudBackupEnabled(enabled: Boolean) { prefs.edit().putBoolean("cloud_backup_enabled", enabled).apply() }
}
