package z2

import com.zenvira.smartio.App

/** The cloud account's feature flags, as the server last gave them (the app's preferences). */
object FeatureFlags {
    @JvmStatic fun getCurrent(): String = App.getInstance().preferences.getString("cloud_flags", "") ?: ""
    @JvmStatic fun isLoggedIn() = TokenStore.getToken().isNotEmpty()
    @JvmStatic fun getPushToken(): String = App.getInstance().preferences.getString("cloud_push_token", "") ?: ""
    @JvmStatic fun setPushToken(token: String) { App.getInstance().preferences.edit().putString("cloud_push_token", token).apply() }
    /** This device's token on the account (its registration). */
    @JvmStatic fun getDeviceToken(): String = App.getInstance().preferences.getString("cloud_device_token", "") ?: ""
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_flags").apply() }
}
