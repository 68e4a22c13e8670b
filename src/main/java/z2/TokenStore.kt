package z2

import com.zenvira.smartio.App

/** The signed-in cloud account: its email and session token (the app's preferences). */
object TokenStore {
    @JvmStatic fun getEmail(): String = App.getInstance().preferences.getString("cloud_email", "") ?: ""
    @JvmStatic fun getToken(): String = App.getInstance().preferences.getString("cloud_token", "") ?: ""
    @JvmStatic fun getUserToken() = getToken()
    /** Keeps the signed-in account: its email, login name and session token. */
    @JvmStatic fun saveLogin(email: String?, username: String?, token: String?) {
        App.getInstance().preferences.edit().putString("cloud_email", email ?: "").putString("cloud_username", username ?: "").putString("cloud_token", token ?: "").apply()
    }
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_email").remove("cloud_token").apply() }
}
