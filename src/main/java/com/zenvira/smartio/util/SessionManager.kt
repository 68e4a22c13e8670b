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

    @JvmStatic fun setStatus(status: String) { App.getInstance().preferences.edit().putString("session_status", status).apply() }

    /** The apps installed on this phone (the package manager's [flags]). */
    @JvmStatic
    fun getInstalledApps(flags: Int): ArrayList<GRApplication> {
        val pm = App.getAppContext().packageManager
        return pm.getInstalledApplications(flags).mapTo(ArrayList()) {
            GRApplication(pm.getApplicationLabel(it).toString(), it.packageName, true)
        }
    }
}
