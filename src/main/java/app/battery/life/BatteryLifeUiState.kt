/*
 * Holds one snapshot of the screen's state; the dispatcher reads the three item lists by index and
 * replaces the whole snapshot through copy.
 */
package app.battery.life

import settings.items.PowerState
import settings.items.RecommendedItem
import settings.items.SuggestionItem
import settings.items.SwitchItem

data class BatteryLifeUiState(
    val recommendedItems: List<RecommendedItem>,
    val suggestionItems: List<SuggestionItem>,
    val switchItems: List<SwitchItem>,
    var isNotifyEnabled: Boolean,
    var phoneBrightness: Float,
    val optimizeInfo: PowerState,
)
