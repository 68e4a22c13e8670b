package app.backup

import android.content.Context
import androidx.work.WorkManager

/**
 * The local backup and restore of contacts: the [context] its backup files are found from, and
 * the WorkManager that runs its backup work, fetched on first use.
 */
class BackupAndRestore(val context: Context) {
    val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(context) }
}
