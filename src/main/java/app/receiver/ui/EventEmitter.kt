package app.receiver.ui

import app.category.CategoryRepositoryImpl
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.CoroutineScope

internal class EventEmitter(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the repo's transfer mode to a local transfer with CategoryRepositoryImpl.DEFAULT. Calling
     * it again sets the same mode.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        val mode = TransferMode.Local(CategoryRepositoryImpl.DEFAULT)

        viewModel.dataReceiverRepo.setTransferMode(mode)
    }
}
