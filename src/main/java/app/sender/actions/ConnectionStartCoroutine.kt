/*
 * Marks the sender state as loading, then asks the sender repository to set up a session for the
 * given connection code in clone mode.
 */
package app.sender.actions

import app.account.LocalTransfer
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import app.transfer6.DataSenderRepository

// Starts a session with the connection code
class ConnectionStartCoroutine(
    private val viewModel: SenderConnectionViewModel,
    private val connectionCode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { copy(isLoading = true) }

        val transferHandler = LocalTransfer(LocalTransferMode.Clone)

        // The cast throws ClassCastException unless dataSenderRepo is a DataSenderRepository; by
        // then isLoading has already been set to true.
        val typedRepository = viewModel.dataSenderRepo as DataSenderRepository
        typedRepository.setupSession(
            connectionCode,
            1,
            transferHandler
        )
    }
}
