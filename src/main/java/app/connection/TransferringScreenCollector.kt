/*
 * Feeds every event from the view model's events flow into an EventCollector built from the
 * activity, navigator, view model and the value 2; collect suspends throughout.
 */
package app.connection

import android.app.Activity
import app.animation.EventCollector
import app.navigation.Navigator
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

class TransferringScreenCollector(
    private val screenVM: SenderTransferringDataScreenViewModel,
    private val activity: Activity,
    private val dialogContext: Navigator
) {
    suspend fun collect() {
        screenVM.events.collect(
            EventCollector(activity, dialogContext, screenVM, 2)
        )
    }
}
