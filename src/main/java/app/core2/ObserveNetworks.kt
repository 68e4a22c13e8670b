/*
 * Shares one upstream network callback among subscribers, replaying the latest event and
 * unregistering once none remain.
 */
package app.core2

import androidx.compose.ui.platform.s3_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal suspend fun ConnectivityMonitor.observeNetworks() {
    this.monitorNetworkStatus
        .networkCallbackFlow()
        .shareIn(monitorNetworkStatus.scope, SharingStarted.WhileSubscribed(), 1)
        .collect(s3_2(this, 7))
}
