package batterylife

/** What the battery life screen's notify and brightness sections hand on. */
sealed interface BatteryLifeEvent {
    data class NotifyWhenChargedChanged(val enabled: Boolean) : BatteryLifeEvent

    data class BrightnessChanged(val value: Float) : BatteryLifeEvent
}
