package batterylife

/** What the battery life screen's sections and rows hand on. */
sealed interface BatteryLifeEvent {
    data class NotifyWhenChargedChanged(val enabled: Boolean) : BatteryLifeEvent

    data class BrightnessChanged(val value: Float) : BatteryLifeEvent

    data class RecommendedItemClicked(val index: Int) : BatteryLifeEvent

    data class SwitchItemClicked(val index: Int) : BatteryLifeEvent

    data class SuggestionClicked(val index: Int) : BatteryLifeEvent
}
