package contacts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import contactlist.ContactListUiEvents
import text.TextType
import text.TextWeight

/**
 * The contact list's bar: back, the title, Select, and while contacts are picked their count and the
 * action (described by the title, the action's label).
 */
@Composable
fun ContactsTopBar(
    title: String,
    titleType: TextType,
    titleWeight: TextWeight,
    isActionVisible: Boolean,
    actionIcon: Int,
    selectedCount: Int,
    onNavigateUp: () -> Unit,
    onActionClick: () -> Unit,
    onSelectAllClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigateUp) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        Text(title, Modifier.weight(1f), style = titleType.style(MaterialTheme.typography), fontWeight = titleWeight.fontWeight)
        if (isActionVisible) Text(selectedCount.toString())
        TextButton(onClick = onSelectAllClick) { Text(stringResource(R.string.select)) }
        if (isActionVisible) {
            IconButton(onClick = onActionClick) { Icon(painterResource(actionIcon), contentDescription = title) }
        }
    }
}

/** The loader while [isLoading], else the content. */
@Composable
fun LoadingContainer(modifier: Modifier, isLoading: Boolean, content: @Composable () -> Unit) {
    Box(modifier) {
        if (isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center)) else content()
    }
}

/**
 * The groups under their keys (a key's tap opens the group's dialog) or the flat list, each contact
 * with its check box.
 */
@Composable
fun ContactGroupsList(model: ContactListViewModel, uiEvents: ContactListUiEvents, windowSize: WindowSize) {
    val indent = if (windowSize.width == WindowSizeClass.Compact) 16.dp else 32.dp
    LazyColumn(Modifier.fillMaxWidth()) {
        model.contactGroups.forEach { (key, group) ->
            item {
                Text(key, Modifier.fillMaxWidth().clickable {
                    model.selectedGroup.value = group
                    model.isDialogShown = true
                }.padding(8.dp))
            }
            group.forEach { contact -> item { ContactRow(contact, indent, uiEvents) } }
        }
        model.contactList.forEach { contact -> item { ContactRow(contact, 0.dp, uiEvents) } }
    }
}

@Composable
private fun ContactRow(contact: Contact, indent: androidx.compose.ui.unit.Dp, uiEvents: ContactListUiEvents) {
    Row(Modifier.padding(start = indent), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = contact.selected, onCheckedChange = { uiEvents.onContactChecked(contact) })
        // A contact without a name shows its first number, else its first e-mail.
        Text(contact.name.ifEmpty { contact.phoneNumbers.firstOrNull()?.value ?: contact.emails.firstOrNull()?.value.orEmpty() })
    }
}
