package batterylife

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.battery.life.BatteryLifeUiState
import app.ui.shared.IconSettingRow
import app.ui.shared.NotifyWhenChargedSection
import app.ui.shared.RecommendationsHeader
import app.ui.shared.ReduceBrightnessSection
import app.ui.shared.SettingItemRow
import app.ui.shared.ToggleSettingItem

/**
 * The battery life screen's list: the notify and brightness sections, the recommendations with
 * their header, the switches and the suggestions of [uiState]; each hands its change to [onEvent].
 */
fun LazyListScope.batteryLifeItems(uiState: BatteryLifeUiState, onEvent: (BatteryLifeEvent) -> Unit) {
    item { NotifyWhenChargedSection(uiState.isNotifyEnabled, onEvent) }
    item { ReduceBrightnessSection(uiState.phoneBrightness, onEvent) }
    item { RecommendationsHeader() }
    itemsIndexed(uiState.recommendedItems) { index, item ->
        SettingItemRow(id = index, item = item) { onEvent(BatteryLifeEvent.RecommendedItemClicked(it)) }
    }
    itemsIndexed(uiState.switchItems) { index, item ->
        ToggleSettingItem(index, item) { onEvent(BatteryLifeEvent.SwitchItemClicked(it)) }
    }
    itemsIndexed(uiState.suggestionItems) { index, item ->
        IconSettingRow(index, item) { onEvent(BatteryLifeEvent.SuggestionClicked(it)) }
    }
}
