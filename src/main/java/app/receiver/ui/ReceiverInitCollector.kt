package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel

internal class ReceiverInitCollector(
    private val model: ReceiverConnectionViewModel,
) {
    /**
     * Despite the name, this collects nothing and makes a single loadQrCode call.
     */
    suspend fun collect() {
        ReceiverConnectionViewModel.loadQrCode(model)
    }
}
