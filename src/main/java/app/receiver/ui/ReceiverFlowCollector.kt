package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class ReceiverFlowCollector(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting the repository's connection requests. Each sender's device is
     * shown in the connection request dialog.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.dataReceiverRepo.receiverEvents.collect {
            viewModel.processEvent(DeviceInfo(it.deviceInformation.model.name))
        }
    }
}
