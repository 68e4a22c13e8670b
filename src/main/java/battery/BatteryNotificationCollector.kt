/*
 * Collects the battery service's brightness flow and hands each emitted value to a
 * DispatchingCollector that also holds the service and the notification manager.
 */
package battery

import android.app.NotificationManager
import com.zalrozo.battery.optimizer.ui.history.BatteryService
import app.dispatch.DispatchingCollector
import kotlinx.coroutines.CoroutineScope

class BatteryNotificationCollector(
    private val context: BatteryService,
    private val notificationManager: NotificationManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the caller's coroutine is cancelled, and one
        // collector instance receives every value.
        context.batteryInfo.brightnessFlow.collect(
            // 4 selects the variant of the shared collector class
            DispatchingCollector(4, context, notificationManager)
        )
    }
}
