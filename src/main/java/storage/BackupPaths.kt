package storage

import android.content.Context
import wd.appStoragePath

/** Where the backups are kept: the app's storage folder, as the backup workers write it. */
object BackupPaths {
    fun rootPath(context: Context): String = context.appStoragePath()
}
