/*
 * Wraps the view model's static loadQrCode so that it can run in its own coroutine.
 */
package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel

internal class ReceiverInitCollector(
    private val model: ReceiverConnectionViewModel,
) {
    /**
     * Makes a single loadQrCode call.
     */
    suspend fun loadQrCode() {
        ReceiverConnectionViewModel.loadQrCode(model)
    }
}
