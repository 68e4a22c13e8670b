/*
 * Builds the coroutine body that sets loading to true, then starts a sender session to the given
 * IP with a Share-mode LocalTransfer and the argument 1.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.account.LocalTransfer
import com.zalrozo.transfer.common.model.LocalTransferMode
import kotlinx.coroutines.CoroutineScope
internal fun connectLambda(viewModel: SenderConnectionViewModel, ip: String): suspend CoroutineScope.() -> Unit = {
    viewModel.updateState { copy(loading = true) }
    val transfer = LocalTransfer(LocalTransferMode.Share)
    viewModel.dataSenderRepo.setupSession(ip, 1, transfer)
}
