package com.zenvira.smartio.util

import com.zenvira.smartio.App
import com.zenvira.smartio.greenrobot.GRApplication

/** The older version's transfer session. */
object SessionManager {
    @JvmStatic fun getInstance() = this
    /** This run's session id, sent with feedback. */
    @JvmField val sessionId: String = java.util.UUID.randomUUID().toString()

    /** The transfer session's status ("2": its transfer completed). */
    /** The receiving phone's address and its network status ("0" ready; "-1" no network, "-2" no address, "-3" no storage). */
    @JvmStatic fun reportStatus(address: String, status: String) {
        App.getInstance().preferences.edit().putString("session_address", address).putString("session_network_status", status).apply()
    }

    enum class TransferType(val value: String) { TRANSFER("transfer") }

    /** The signed-in receiving user: name, login, the content types allowed, its five flags, user type and token. */
    @JvmStatic
    fun saveUser(
        username: String?, loginId: String?, capabilities: List<String>, registered: Boolean, limited: Boolean, internetUse: Boolean,
        showWarning: Boolean, dontCalculateSpace: Boolean, userType: String?, token: String?
    ) {
        val user = org.json.JSONObject().put("username", username).put("login_id", loginId)
            .put("capabilities", org.json.JSONArray(capabilities)).put("registered", registered).put("limited", limited)
            .put("internet_use", internetUse).put("show_warning", showWarning).put("dont_calculate_space", dontCalculateSpace)
            .put("user_type", userType).put("token", token)
        App.getInstance().preferences.edit().putString("transfer_user", user.toString()).apply()
    }

    private fun user() = App.getInstance().preferences.getString("transfer_user", null)?.let { org.json.JSONObject(it) }
    @JvmStatic fun clearUser() = App.getInstance().preferences.edit().remove("transfer_user").apply()
    @JvmStatic fun hasUserType(type: String) = user()?.optString("user_type") == type
    /** Whether the backend knows the user's purchase (a login other than "0"). */
    @JvmStatic fun isRegistered() = user()?.optString("login_id").let { !it.isNullOrEmpty() && it != "0" }

    /** A transfer row's keys: its content type, its files, their number and when it last changed. */
    const val kCapability = adapters.ListItemKeys.CAPABILITY
    const val kFileList = adapters.ListItemKeys.KEY_LIST
    const val kItemCount = adapters.ListItemKeys.COUNT
    const val kLastUpdated = adapters.ListItemKeys.LAST_UPDATE

    /** A content type's result in the session: sent and total, status ("2": done), start and end, and its error code. */
    @JvmStatic fun update(capability: String, sent: String?, total: String?, status: String, startTime: String?, endTime: String?, error: Int) {
        val result = org.json.JSONObject().put("sent", sent).put("total", total).put("status", status)
            .put("start", startTime).put("end", endTime).put("error", error)
        App.getInstance().preferences.edit().putString("session_result_$capability", result.toString()).apply()
    }
    @JvmStatic fun updateCapabilityStatus(capability: String, sent: String?, total: String?, status: String, startTime: String?, endTime: String?, error: Int) =
        update(capability, sent, total, status, startTime, endTime, error)

    @JvmStatic fun setStatus(status: String) { App.getInstance().preferences.edit().putString("session_status", status).apply() }

    /** The apps installed on this phone (the package manager's [flags]). */
    @JvmStatic
    fun getInstalledApps(flags: Int): ArrayList<GRApplication> {
        val pm = App.getAppContext().packageManager
        return pm.getInstalledApplications(flags).mapTo(ArrayList()) {
            GRApplication(pm.getApplicationLabel(it).toString(), it.packageName, true)
        }
    }

    @JvmStatic fun hasTransferType(type: String) = hasUserType(type)
    @JvmStatic fun isUserType(type: String) = hasUserType(type)
    @JvmStatic fun isLoggedIn() = user() != null
    /** The network choice screen's form of [isLoggedIn]: both screens take the same branch on it. */
    @JvmStatic fun requiresLogin() = isLoggedIn()
    @JvmStatic
    fun saveSession(
        username: String?, loginId: String?, capabilities: List<String>, registered: Boolean, limited: Boolean, internetUse: Boolean,
        showWarning: Boolean, dontCalculateSpace: Boolean, userType: String?, token: String?
    ) = saveUser(username, loginId, capabilities, registered, limited, internetUse, showWarning, dontCalculateSpace, userType, token)
    @JvmStatic
    fun saveLogin(
        username: String?, loginId: String?, capabilities: List<String>, registered: Boolean, limited: Boolean, internetUse: Boolean,
        showWarning: Boolean, dontCalculateSpace: Boolean, userType: String?, token: String?
    ) = saveUser(username, loginId, capabilities, registered, limited, internetUse, showWarning, dontCalculateSpace, userType, token)

    /** The user's fields in [LocalSession.saveSession]'s order: name, login, internet use, warning, no space count. */
    @JvmStatic fun getUserType(): String? = user()?.optString("username")
    @JvmStatic fun getToken(): String? = user()?.optString("login_id")
    @JvmStatic fun getCapabilities() = user()?.optBoolean("internet_use") ?: false
    @JvmStatic fun getInAppUser() = user()?.optBoolean("show_warning") ?: false
    @JvmStatic fun getExtra() = user()?.optBoolean("dont_calculate_space") ?: false

    /** The screen that hears of the session's connection. */
    @JvmField var callbacks: w2.SessionCallbacks? = null
    private val client get() = connection.SmartIoClient.getInstance()

    /** The content types chosen for the last transfer (core.SelectionStore), and those the receiver takes. */
    fun getSelectedSessions(): ArrayList<String> =
        ArrayList(JsonUtils.toList(org.json.JSONArray(App.getInstance().preferences.getString(core.SelectionStore.KEY, "[]"))))
    fun getActiveSessions(): ArrayList<String> = ArrayList(w2.SettingsStore.getInstance().remoteCapabilities())
    fun isWaitingPermission() = w2.SettingsStore.getInstance().isWaitingForPermission()

    fun resetConnection() = client.reset()
    fun startDiscovery() = client.useLocalNetwork()
    fun startInternetDiscovery() = client.useInternet()

    /** Sends the connection request to the receiver at [address] ([connection.SmartIoClient]); [callbacks] hears its answer and its end. */
    fun connectTo(address: String) {
        client.delegate = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(connection.ConnectionStateListener::class.java)) { _, method, _ ->
            when (method.name) {
                "onConnectionAccepted" -> callbacks?.onConnectionAccepted(address)
                "onConnectionDisconnected", "onConnectionRejected" -> callbacks?.onDisconnectedFrom(address)
            }
            null
        } as connection.ConnectionStateListener
        client.sendConnectionRequest(address)
    }
}
