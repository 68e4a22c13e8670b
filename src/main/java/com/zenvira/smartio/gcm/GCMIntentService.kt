package com.zenvira.smartio.gcm

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvira.smartio.App

/**
 * The older version's push registration. Its messaging service is not in the build, so the
 * request is answered at once with no registration id (the screen then says it can't register).
 */
object GCMIntentService {
    @JvmStatic fun register() = requestRegistrationToken()

    @JvmStatic
    fun requestRegistrationToken() {
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(Intent("kIntentRegisterGCM"))
    }
}
