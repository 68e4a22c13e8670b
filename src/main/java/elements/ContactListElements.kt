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
import com.brabedor.datatransferapp.filesharing.R

/** The options of the listed kind, the [selected] one in bold. */
@Composable
fun FilterTabs(filters: List<Any>, selected: Any) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        filters.forEach { filter ->
            Text(filter::class.simpleName.orEmpty(), fontWeight = if (filter == selected) FontWeight.Bold else FontWeight.Normal)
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
