package batterylife

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.battery.life.BrightnessChange
import app.battery.life.IntValue
import app.battery.life.NotifyToggle
import app.battery.life.SuggestionItemClick
import app.battery.life.SwitchItemClick
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import com.zalrozo.battery.optimizer.ui.life.onEvent

/**
 * The battery life screen's content: the battery life estimates and the time to charge to 80%
 * that the view model's battery readings hold, then its state's notify switch, brightness,
 * recommendations, switches and suggestions, each handing its action to the view model.
 */
@Composable
fun BatteryLifeScreenContent(viewModel: BatteryLifeViewModel) {
    val battery by viewModel.batteryInfo.state.collectAsState()
    val uiState = viewModel.currentState
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(R.string.battery_life))
        Text(stringResource(R.string.battery_life_wake))
        Text(battery.batteryLifeWake)
        Text(stringResource(R.string.battery_life_idle))
        Text(battery.batteryLifeIdle)
        Text(stringResource(R.string.battery_life_sleep))
        Text(battery.batteryLifeSleep)
        Text(stringResource(R.string.battery_charge_to_target))
        Text(battery.targetCapacityChargingTime)
        Row {
            Text(stringResource(R.string.notify_when_charged, "80%"))
            Switch(checked = uiState.isNotifyEnabled, onCheckedChange = { viewModel.onEvent(NotifyToggle(it)) })
        }
        Slider(value = uiState.phoneBrightness, onValueChange = { viewModel.onEvent(BrightnessChange(it)) }, valueRange = 0f..255f)
        uiState.recommendedItems.forEachIndexed { index, item ->
            Row(Modifier.clickable { viewModel.onEvent(IntValue(index)) }) {
                Text(item.title)
                Switch(checked = item.isChecked, onCheckedChange = null)
            }
        }
        uiState.switchItems.forEachIndexed { index, item ->
            Row {
                Text(item.title)
                Switch(checked = item.isChecked, onCheckedChange = { viewModel.onEvent(SwitchItemClick(index)) })
            }
        }
        uiState.suggestionItems.forEachIndexed { index, item ->
            Text(item.description, Modifier.clickable { viewModel.onEvent(SuggestionItemClick(index)) })
        }
    }
}
