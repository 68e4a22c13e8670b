/*
 * Declares a Service whose onBind returns null, so no client can bind to it.
 */
package com.zalrozo.beam.clone.util.sms

import android.app.Service
import android.content.Intent
import android.os.IBinder

class HeadlessSmsSendService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
