/*
 * Builds the Compose UI for the restore-backup screen on behalf of a ShowBackupsListFragment and
 * handles a permission result. Content observes the view model's uiState as Compose state, so each
 * new value recomposes a column holding a title bar and the backup list. The view model also
 * serves as the list's event sink. onResult forwards only a granted permission to the view model.
 */
package app.ui.restore

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.RestoreBackupUiEvents
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import com.brabedor.datatransferapp.filesharing.R
import components.TitleBar
import screens.BackupListScreen
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle

// Class: ShowBackupsListContent
class ShowBackupsListContent(
    private val fragment: ShowBackupsListFragment
) {
    @Composable
    fun Content() {
        val uiState = fragment.viewModel.uiState.collectAsState()

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TitleBar(
                title = stringResource(R.string.restore_backup),
                buttonIcon = ButtonIcon.H5,
                buttonStyle = ButtonStyle.BOLD,
                onButtonClick = { fragment.findNavController().navigateUp() }
            )

            BackupListScreen(
                uiState = uiState.value,
                events = fragment.viewModel as RestoreBackupUiEvents
            )
        }
    }

    fun onResult(requestKey: String, bundle: Bundle) {
        // A missing key counts as not granted, and a denial triggers nothing.
        if (bundle.getBoolean("isPermissionGranted", false)) {
            fragment.viewModel.onPermissionGranted()
        }
    }
}
