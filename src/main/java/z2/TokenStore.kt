package z2

import com.zenvira.smartio.App

/** The signed-in cloud account: its email and session token (the app's preferences). */
object TokenStore {
    @JvmStatic fun getEmail(): String = App.getInstance().preferences.getString("cloud_email", "") ?: ""
    @JvmStatic fun getToken(): String = App.getInstance().preferences.getString("cloud_token", "") ?: ""
    @JvmStatic fun getUserToken() = getToken()
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_email").remove("cloud_token").apply() }
}
