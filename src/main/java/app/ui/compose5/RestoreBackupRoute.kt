package app.ui.compose5

import android.net.Uri
import androidx.navigation.NavDirections
import app.ui.restore.ActionShowBackupsListFragmentToProcessingFragment
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures

/** Where the backup list screen goes once the user confirmed a restore. */
object RestoreBackupRoute {
    /** Contacts may be written: the processing screen restores the backup. */
    val DeleteBackupFilePermission: NavDirections
        get() = ActionShowBackupsListFragmentToProcessingFragment(CCFeatures.BACKUP_AND_RESTORE)

    /** Contacts may not be written: the permission screen asks for it. */
    val PermissionDenied: Uri
        get() = ShowBackupListViewModel.permissionUri
}
