package app.devicestats

import app.transfer.NotificationPanelInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The device figures that the quick-action notification panel shows (free storage, battery level
 * and temperature): awaitAndStart starts polling them, state holds the latest.
 */
interface StatsSource {
    suspend fun awaitAndStart()

    val state: StateFlow<NotificationPanelInfo>
}
