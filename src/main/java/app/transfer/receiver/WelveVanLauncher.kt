/*
 * Launches WelveVanCollector in the given scope and returns at once. Collection runs in that child
 * coroutine until the flow completes or the scope is cancelled, since start keeps no Job to cancel
 * it separately.
 */
package app.transfer.receiver

import android.app.Activity
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Navigator

/** Starts a collector of {@link ReceiverTransferringDataScreenViewModel}'s events. */
class WelveVanLauncher(
        private val scope: CoroutineScope,
        private val viewModel: ReceiverTransferringDataScreenViewModel,
        private val activity: Activity,
        private val callback: Navigator,
) {

    fun start() {
        scope.launch { WelveVanCollector(viewModel, activity, callback).run() }
    }
}
