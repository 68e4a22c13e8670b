package com.zenvira.smartio.util

import com.zenvira.smartio.App
import org.json.JSONArray
import org.json.JSONObject

/** The signed-in transfer user's session, kept in the older version's preferences. */
object UserSession {
    /** An insurance or enterprise user's login. */
    @JvmStatic
    fun save(username: String?, loginId: String?) {
        App.getInstance().preferences.edit().putString("user_session", JSONObject().put("username", username).put("login_id", loginId).toString()).apply()
    }

    enum class UserRole(val value: String) { TRANSFER("transfer") }

    /** A new session: the user, the login, the content types allowed, its five flags and the user type. */
    @JvmStatic
    fun createSession(
        userId: String?, loginId: String?, profile: String?, active: Boolean, trial: Boolean, promo: Boolean,
        enterprise: Boolean, restricted: Boolean, userType: String?, extra: String?
    ) {
        val session = JSONObject().put("user_id", userId).put("login_id", loginId).put("profile", profile)
            .put("flags", JSONArray(listOf(active, trial, promo, enterprise, restricted)))
            .put("user_type", userType).put("extra", extra)
        App.getInstance().preferences.edit().putString("user_session", session.toString()).apply()
    }

    @JvmStatic fun isLoggedIn() = App.getInstance().preferences.contains("user_session")
}

/** The insurance (network selection) user's sign-in: [UserSession]'s. */
object AccountState {
    @JvmStatic fun isSignedIn() = UserSession.isLoggedIn()
}
