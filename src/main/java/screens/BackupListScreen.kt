package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.restore.BackupFileActionReference
import app.ui.restore.RestoreBackupUiState
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.RestoreBackupUiEvents
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog

/**
 * The local backups, newest first as the view model lists them: tapping one asks to restore it,
 * its delete button asks to delete it (BackupFileActionReference variants 1 and 0). The state's
 * dialog, if any, is shown over the list.
 */
@Composable
fun BackupListScreen(uiState: RestoreBackupUiState, events: RestoreBackupUiEvents) {
    if (uiState.loading) {
        CircularProgressIndicator()
    } else {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(uiState.backups) { backup ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { BackupFileActionReference(events, 1)(backup.name) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(backup.fileNameWithoutExt)
                        Text(backup.dateTime)
                    }
                    TextButton(onClick = { BackupFileActionReference(events, 0)(backup.name) }) {
                        Text(stringResource(R.string.btn_delete))
                    }
                }
            }
        }
    }
    uiState.dialogConfiguration?.let { ConfigurationDialog(it) }
}
