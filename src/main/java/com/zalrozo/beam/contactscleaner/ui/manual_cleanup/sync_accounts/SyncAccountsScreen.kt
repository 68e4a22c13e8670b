package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.backup.model.ContactSource
import app.contacts.SyncContacts
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R

/**
 * The contact sources the fragment's loader found (each by its public name, handing the tapped one
 * on to [onAccount]), a back arrow that runs [onBack], and, once the loader found none, the "no account found" dialog whose button runs
 * [onDialogButton].
 */
@Composable
fun SyncAccountsScreen(accounts: List<ContactSource>, showNoAccountDialog: Boolean, onBack: () -> Unit, onDialogButton: () -> Unit, onAccount: (ContactSource) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("<", Modifier.clickable { onBack() }.padding(8.dp))
        accounts.forEach { Text(it.publicName, Modifier.clickable { onAccount(it) }.padding(vertical = 12.dp)) }
    }
    if (showNoAccountDialog) {
        AlertDialog(
            onDismissRequest = onDialogButton,
            confirmButton = { TextButton(onClick = onDialogButton) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.lb_no_account_found)) },
            text = { Text(stringResource(R.string.lb_you_havent_signed_in_to_any_accounts_Please_sign_in_first_to_sync_your_relevant_accounts)) },
        )
    }
}

/** The account's contacts: the cleaner lists them (analyzing them first) for the user to clean up. */
fun SyncAccountsElvaTiaFragment.openAccountContacts(source: ContactSource) {
    contactsActionRepository.updateSelectedAction(SyncContacts(source.name))
    findNavController().navigate(R.id.analyzingFragment, bundleOf("feature" to CCFeatures.MANUAL_CONTACT_SCREEN))
}
