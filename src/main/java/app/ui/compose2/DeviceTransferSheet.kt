package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.searching.DevicesModel
import com.brabedor.datatransferapp.filesharing.R

/**
 * The searching screen's sheet of found devices: each device's name (a tap selects it, a selected
 * one is marked), and Send once one is selected; a tap on the title expands or collapses the sheet
 * where it is collapsible. Expanded, it lists the devices; collapsed, only their count.
 */
@Composable
fun DeviceTransferSheet(
    modifier: Modifier,
    devices: List<DevicesModel>,
    isExpandedFromOutside: Boolean,
    isCollapsible: Boolean,
    onDeviceSelected: (DevicesModel) -> Unit,
    onStartTransferClicked: () -> Unit,
    onCollapsedOrExpanded: () -> Unit,
) {
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.lb_available_devices) + " (${devices.size})",
            Modifier.clickable(enabled = isCollapsible, onClick = onCollapsedOrExpanded))
        if (isExpandedFromOutside || !isCollapsible) {
            devices.forEach { device ->
                Text((if (device.isSelected) "✓ " else "") + device.name, Modifier.clickable { onDeviceSelected(device) })
            }
        }
        if (devices.any { it.isSelected }) {
            Button(onClick = onStartTransferClicked) { Text(stringResource(R.string.send)) }
        }
    }
}
