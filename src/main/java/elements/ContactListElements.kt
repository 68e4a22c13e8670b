package elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.contacts.DuplicateContactState
import app.contacts.ElvaTiaAction
import app.contacts.RawContactsAction
import app.contacts.RemoveIncompleteAction
import app.contacts.VelriTiaAction
import com.brabedor.datatransferapp.filesharing.R

/**
 * Each option's label: the one its option shows on the screen that picks it (the merge options, the
 * incomplete options as incompleteActionOf maps them, the manual cleanup's), the duplicates' and raw
 * contacts' their action label; none for another.
 */
private fun labelOf(filter: Any): Int? = when (filter) {
    VelriTiaAction.ByName -> R.string.btn_merge_name
    VelriTiaAction.ByNumber -> R.string.btn_merge_number
    VelriTiaAction.ByEmail -> R.string.btn_merge_email
    RemoveIncompleteAction.INCOMPLETE -> R.string.btn_missing_name
    RemoveIncompleteAction.NO_PHONE -> R.string.btn_missing_number
    RemoveIncompleteAction.NO_EMAIL -> R.string.btn_missing_email
    RemoveIncompleteAction.NO_ADDRESS -> R.string.btn_missing_address
    ElvaTiaAction.All -> R.string.btn_all_contacts
    ElvaTiaAction.Local -> R.string.btn_local_contacts
    DuplicateContactState -> R.string.lb_duplicates
    RawContactsAction -> R.string.raw_contacts
    else -> null
}

/** The options of the listed kind, the [selected] one in bold. */
@Composable
fun FilterTabs(filters: List<Any>, selected: Any) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        filters.forEach { filter ->
            Text(labelOf(filter)?.let { stringResource(it) }.orEmpty(), fontWeight = if (filter == selected) FontWeight.Bold else FontWeight.Normal)
        }
    }
}

/** No contacts to list: the title, the description and a way back. */
@Composable
fun EmptyContactsView(title: String, description: String, onNavigateUp: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, fontWeight = FontWeight.Bold)
        Text(description)
        TextButton(onClick = onNavigateUp) { Text(stringResource(R.string.close)) }
    }
}
