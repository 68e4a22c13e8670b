/*
 * Declares a broadcast receiver whose onReceive does nothing with any context or intent it is
 * given.
 */
package com.zalrozo.beam.clone.util.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
