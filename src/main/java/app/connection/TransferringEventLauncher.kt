/*
 * Starts, in a scope the caller supplies, a coroutine that builds a TransferringScreenCollector
 * and collects the view model's screen events until the collection ends or the scope is cancelled.
 */
package app.connection

import android.app.Activity
import app.glue.CoroutineLauncher
import app.navigation.Navigator
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import kotlinx.coroutines.CoroutineScope

class TransferringEventLauncher(
    private val screenVM: SenderTransferringDataScreenViewModel,
    private val activity: Activity,
    private val dialogContext: Navigator
) {
    fun launch(scope: CoroutineScope) {
        CoroutineLauncher.launch(scope) {
            TransferringScreenCollector(
                screenVM,
                activity,
                dialogContext
            ).collect()
        }
    }
}
