package app.viewmodel

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's settings screen, from any context (as a new task). */
fun Context.openSystemSettings() {
    startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
