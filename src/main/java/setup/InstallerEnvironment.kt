package setup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.brabedor.datatransferapp.filesharing.R

/**
 * The APK installer's hold on the application: its context, set once by SimpleInstallerInitializer,
 * and the notification channel that install confirmations are posted on.
 */
object InstallerEnvironment {
    /** Guards the one-time initialization. */
    @JvmField
    val lock = Any()

    /** The application context, or null before SimpleInstallerInitializer ran. */
    @Volatile
    var applicationContext: Context? = null

    /** The application context; the installer must have been initialized. */
    val context: Context
        get() = checkNotNull(applicationContext) { "The installer is not initialized" }

    fun getPackageManager(): PackageManager = context.packageManager

    /** Creates the channel again when the configuration (the language) changes, so its name follows. */
    val componentCallbacks: ComponentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            createNotificationChannel()
        }

        @Deprecated("Deprecated in Java")
        override fun onLowMemory() {
        }
    }

    /** Called once the context is set: the installer's notifications need their channel first. */
    fun onAttached() {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = applicationContext ?: return
        val channel = NotificationChannel(
            context.getString(R.string.ssi_notification_channel_id),
            context.getString(R.string.ssi_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH,
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }
}
