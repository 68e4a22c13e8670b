/*
 * Lists backups on the IO dispatcher, then shows the no-backup dialog if the list is empty, or
 * else stores the list and clears the loading flag.
 */
package app.ui.restore

import app.backup2.ListBackupsTask
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowBackupListViewModel.loadBackupsCoroutine() {
    val items = withContext(
        Dispatchers.IO) {
        ListBackupsTask(appContactsLibrary.backupAndRestore).listBackups()
    }
    if (items.isEmpty()) {
        showDialog(AlbumSyncer.NO_BACKUP)
    } else {
        updateState {
            copy(backups = items, loading = false)
        }
    }
}
