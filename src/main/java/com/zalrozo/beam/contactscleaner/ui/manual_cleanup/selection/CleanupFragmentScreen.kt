package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.contacts.ElvaTiaAction
import app.menu.items.AllContactsItem
import app.menu.items.ListRow
import app.menu.items.LocalContactsItem
import app.menu.items.SyncContactsItem
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.util.CCFeatures

/**
 * The manual cleanup's options (all contacts, the device's, each account's) that the view model
 * lists, each handing the tapped one on to [onOption]; back leaves through the view model, as the
 * system back does.
 */
@Composable
fun CleanupFragmentScreen(viewModel: ElvaTiaViewModel, onOption: (ListRow) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("<", Modifier.clickable { viewModel.leaveScreen() }.padding(8.dp))
        state.cleanupItems.forEach { item ->
            item as ListRow
            Row(Modifier.fillMaxWidth().clickable { onOption(item) }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (item.iconStart != 0) {
                    Image(painterResource(item.iconStart), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                Text(item.title, Modifier.padding(start = 16.dp))
            }
        }
    }
}

/**
 * All contacts or the device's own: the cleaner lists them (analyzing them first) for the user to
 * clean up. The sync account option opens its screen of the accounts, to pick one.
 */
fun SelectionOptionElvaTiaFragment.openManualCleanup(item: ListRow) {
    val action = when (item) {
        is AllContactsItem -> ElvaTiaAction.All
        is LocalContactsItem -> ElvaTiaAction.Local
        is SyncContactsItem -> return findNavController().navigate(R.id.syncAccountsElvaTiaFragment)
        else -> return
    }
    elvaTiaViewModelHolder.updateSelectedAction(action)
    findNavController().navigate(R.id.analyzingFragment, bundleOf("feature" to CCFeatures.MANUAL_CONTACT_SCREEN))
}
