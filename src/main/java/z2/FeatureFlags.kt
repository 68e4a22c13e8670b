package z2

import com.zenvira.smartio.App
import org.json.JSONArray
import org.json.JSONObject

/** The cloud account's feature flags, as the server last gave them (the app's preferences). */
object FeatureFlags {
    private fun prefs() = App.getInstance().preferences

    @JvmStatic fun getCurrent(): String = App.getInstance().preferences.getString("cloud_flags", "") ?: ""
    @JvmStatic fun isLoggedIn() = TokenStore.getToken().isNotEmpty()
    @JvmStatic fun getPushToken(): String = App.getInstance().preferences.getString("cloud_push_token", "") ?: ""
    @JvmStatic fun setPushToken(token: String) { App.getInstance().preferences.edit().putString("cloud_push_token", token).apply() }
    /** This device's token on the account (its registration). */
    @JvmStatic fun getDeviceToken(): String = App.getInstance().preferences.getString("cloud_device_token", "") ?: ""
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_flags").apply() }

    @JvmStatic fun getCurrentDeviceToken() = getDeviceToken()
    @JvmStatic fun setCurrentDeviceToken(token: String?) { prefs().edit().putString("cloud_device_token", token ?: "").apply() }
    @JvmStatic fun setUserDeviceToken(token: String?) = setCurrentDeviceToken(token)

    /** Whether this device is registered (protected) on the account. */
    @JvmStatic fun isDeviceProtected() = prefs().getBoolean("cloud_device_registered", false)
    @JvmStatic fun setCurrentDeviceRegistered(value: Boolean) { prefs().edit().putBoolean("cloud_device_registered", value).apply() }
    @JvmStatic fun setRegistered(value: Boolean) = setCurrentDeviceRegistered(value)

    /** The account's type as the login gave it ("in-app", "employee", "d-agent"). */
    @JvmStatic fun setUserType(type: String?) { prefs().edit().putString("cloud_user_type", type ?: "").apply() }
    @JvmStatic fun getAccountType(): String = prefs().getString("cloud_user_type", "") ?: ""

    @JvmStatic fun isEulaAccepted() = prefs().getBoolean("cloud_eula_accepted", false)
    @JvmStatic fun setPurchased(value: Boolean) { prefs().edit().putBoolean("cloud_purchased", value).apply() }
    @JvmStatic fun setUserPlanId(id: Long) { prefs().edit().putLong("cloud_user_plan_id", id).apply() }
    /** The bytes that this device's plan protects. */
    @JvmStatic fun setProtectedStorage(bytes: Long) { prefs().edit().putLong("cloud_protected_storage", bytes).apply() }
    @JvmStatic fun setSubscriptionActive(active: Int) = AppSettings.setSubscriptionActive(active == 1)
    @JvmStatic fun setExpirationDate(date: String?) { prefs().edit().putString("cloud_expiration_date", date ?: "").apply() }
    @JvmStatic fun setSubscriptionInfo(info: JSONObject) { prefs().edit().putString("cloud_subscription_info", info.toString()).apply() }

    /** A backup needs a larger plan where this device's storage in use is more than its plan protects. */
    @JvmStatic fun isUpgradeRequired(): Boolean {
        val protected = prefs().getLong("cloud_protected_storage", 0L)
        return protected > 0 && StorageInfo.getStorageSize() > protected
    }

    /** A backup needs the subscription reactivated where the server gave it as inactive. */
    @JvmStatic fun isReactivationRequired() = !prefs().getBoolean("cloud_subscription_active", true)

    /** Whether the cloud screens' account features are on: a signed-in account. */
    @JvmStatic fun isEnabled() = isLoggedIn()
    /** The remote configuration turns on the promotion after a transfer. */
    /** This build is the full transfer app, not the SMS-only edition. */
    @JvmStatic fun isSmsEdition() = false
    @JvmStatic fun useSmsDirections() = isSmsEdition()
    /** The transfer screens of this build have a plain background. */
    @JvmStatic fun useBackgroundImage() = false
    @JvmStatic fun isPromoEnabled() = ConfigManager.getInstance().hasKey("promo")
    /** The remote configuration turns on the type selection's internet option (with its test session) and its permission notice. */
    @JvmStatic fun isInternetCheckEnabled() = ConfigManager.getInstance().hasKey("internet_check")
    @JvmStatic fun isPermissionPopupEnabled() = ConfigManager.getInstance().hasKey("permission_popup")

    /** The account's device whose backup a restore reads. */
    @JvmStatic fun isDeviceSelected() = prefs().getBoolean("cloud_restore_device_selected", false)
    @JvmStatic fun setRestoreDeviceSelected(value: Boolean) { prefs().edit().putBoolean("cloud_restore_device_selected", value).apply() }
    @JvmStatic fun getRestoreDeviceToken(): String = prefs().getString("cloud_restore_device_token", "") ?: ""
    @JvmStatic fun setRestoreDeviceToken(token: String?) { prefs().edit().putString("cloud_restore_device_token", token ?: "").apply() }

    /** Whether the stored subscriptions list a device of [token] ("instance_token"). */
    @JvmStatic fun hasDevice(token: String?): Boolean {
        val list = SubscriptionStore.getSubscriptions()
        return (0 until list.length()).any { list.optJSONObject(it)?.optString("instance_token") == token }
    }

    /** Drops the device of [token] from the stored subscriptions. */
    @JvmStatic fun removeDevice(token: String?) {
        val list = SubscriptionStore.getSubscriptions()
        val kept = JSONArray()
        for (i in 0 until list.length()) list.optJSONObject(i)?.takeIf { it.optString("instance_token") != token }?.let { kept.put(it) }
        SubscriptionStore.setSubscriptions(kept)
    }
}
