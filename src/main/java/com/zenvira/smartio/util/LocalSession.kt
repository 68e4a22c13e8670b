package com.zenvira.smartio.util

import com.zenvira.smartio.App
import org.json.JSONObject

/** The signed-in sending user's session (the receiving user's is [SessionManager]'s), in the older version's preferences. */
object LocalSession {
    @JvmStatic
    fun save(username: String?, loginId: String?, internetUse: Boolean, showWarning: Boolean, dontCalculateSpace: Boolean) {
        val session = JSONObject().put("username", username).put("login_id", loginId).put("internet_use", internetUse)
            .put("show_warning", showWarning).put("dont_calculate_space", dontCalculateSpace)
        App.getInstance().preferences.edit().putString("local_session", session.toString()).apply()
    }

    @JvmStatic fun clear() = App.getInstance().preferences.edit().remove("local_session").apply()

    @JvmStatic
    fun saveSession(username: String?, loginId: String?, internetUse: Boolean, showWarning: Boolean, dontCalculateSpace: Boolean) =
        save(username, loginId, internetUse, showWarning, dontCalculateSpace)
    @JvmStatic fun isLoggedIn() = App.getInstance().preferences.contains("local_session")
}
