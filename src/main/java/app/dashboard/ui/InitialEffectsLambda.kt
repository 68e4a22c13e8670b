/*
 * Starts a send from the sender dashboard. After updating the UI state with NavLambda.START, it
 * sends the APK transfer mode and then the selected items through the repository. Each send uses a
 * strategy mapped from localTransferMode at that moment.
 */
package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.transfer.mode.TransferModeMapper
import transfer2.UiState
import app.transfer6.SendApkTransferMode
import transfer.SendSelection
import transfer.TransferRepositoryImpl
import app.core.contract.NavLambda

/** Sends the APK transfer mode and then the selection through the transfer repository. */
class InitialEffectsLambda(
    private val viewModel: SenderDashboardViewModel
) : suspend (sy.i0_2) -> Unit {

    override suspend fun invoke(scope: sy.i0_2) {
        viewModel.updateUiState(NavLambda.START)
        val apkTransferData = SendApkTransferMode((viewModel.currentUiState() as UiState).apkTransferMode)
        // Both sends cast transferRepository to TransferRepositoryImpl, so any other
        // implementation throws a ClassCastException.
        val strategy = TransferModeMapper.toTransferStrategy(viewModel.localTransferMode)
        (viewModel.transferRepository as TransferRepositoryImpl).send(apkTransferData, strategy)

        val repository = viewModel.transferRepository
        val selection = SendSelection(viewModel.selectedItems)
        val selectionStrategy = TransferModeMapper.toTransferStrategy(viewModel.localTransferMode)
        (repository as TransferRepositoryImpl).send(selection, selectionStrategy)
    }
}
