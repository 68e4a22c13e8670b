package app.receiver.ui

import app.account.LocalTransfer
import app.category.CategoryRepositoryImpl
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class EventEmitter(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the repo's transfer mode to LocalTransfer with CategoryRepositoryImpl.DEFAULT. Calling
     * it again sets the same mode.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        val mode = LocalTransfer(CategoryRepositoryImpl.DEFAULT)

        viewModel.dataReceiverRepo.setTransferMode(mode)
    }
}
