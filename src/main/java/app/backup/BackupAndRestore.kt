package app.backup

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.work.WorkManager

/**
 * The local backup and restore of contacts: the [context] its backup files are found from, and
 * the WorkManager that runs its backup work, fetched on first use.
 */
class BackupAndRestore(val context: Context) {
    val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(context) }

    /** The WorkManager that runs the backup, delete and restore work. */
    val workManager: WorkManager get() = workManagerLazy.value

    /** The package manager, for the device features (telephony) that SMS and call logs need. */
    val packageManager: PackageManager get() = context.packageManager

    /** The telephony service, for the network operator a device reports. */
    val telephonyManager: TelephonyManager
        get() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
