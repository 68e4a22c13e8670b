package app.backuprestore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.menu.items.CreateItem
import app.menu.items.RestoreItem
import androidx.navigation.fragment.findNavController
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreContactsFragment
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The contacts cleaner's backup and restore menu: how many contacts the device holds, the menu's
 * options and, while one runs, its progress. "Create backup" enqueues the local backup work and
 * follows it until it ends (BackupWorkObserver shows its dialog); the dialog's button closes it.
 * "Restore backup" opens the list of local backups.
 */
@Composable
fun BackupAndRestoreScreen(fragment: BackupAndRestoreContactsFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.back_up_restore), Modifier.padding(bottom = 8.dp))
        Text("${state.contactsCount}", Modifier.padding(bottom = 8.dp))
        state.items.forEach { item ->
            Text(
                item.title,
                Modifier.fillMaxWidth().clickable {
                    if (item is CreateItem) {
                        val id = viewModel.appContactsLibrary.enqueueBackup(true)
                        val work = WorkManager.getInstance(fragment.requireContext()).getWorkInfoByIdLiveData(id)
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            work.asFlow().filterNotNull().collect { BackupWorkObserver(viewModel)(it) }
                        }
                    } else if (item is RestoreItem) {
                        fragment.findNavController().navigate(R.id.action_backupAndRestoreContacsFragment_to_showBackupsListFragment)
                    }
                }.padding(vertical = 12.dp),
            )
        }
        if (state.loading) {
            CircularProgressIndicator()
        }
        (state.dialogConfiguration as? DialogConfiguration.SimpleDialog)?.let { dialog ->
            dialog.title?.let { Text(it) }
            dialog.description?.let { Text(it) }
            dialog.primaryAction?.let { action -> Button(onClick = action.onClick) { Text(action.text) } }
        }
    }
}
