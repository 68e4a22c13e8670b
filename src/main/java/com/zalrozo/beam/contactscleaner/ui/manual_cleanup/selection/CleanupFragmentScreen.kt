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
import app.menu.items.ListRow

/**
 * The manual cleanup's options (all contacts, the device's, each account's) that the view model
 * lists; back leaves through the view model, as the system back does.
 */
@Composable
fun CleanupFragmentScreen(viewModel: ElvaTiaViewModel) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("<", Modifier.clickable { viewModel.leaveScreen() }.padding(8.dp))
        state.cleanupItems.forEach { item ->
            item as ListRow
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (item.iconStart != 0) {
                    Image(painterResource(item.iconStart), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                Text(item.title, Modifier.padding(start = 16.dp))
            }
        }
    }
}
