/*
 * Dispatches one effect object to the receiver view model. For a CapabilityHolder with the
 * WhatsApp capability, it checks whether the com.whatsapp package is installed and shows the
 * matching dialog; other capabilities do nothing. A ReceiverStopEvent stops the transfer through
 * the data receiver repository, and any other effect is ignored.
 */
package app.transfer.receiver

import androidx.lifecycle.viewModelScope
import app.format.units.Capability
import app.transferring.ReceiverStopEvent
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.launch

class ReceiverEffectHandler(
    private val effect: Any,
    private val viewModel: ReceiverTransferringDataScreenViewModel
) {
    operator fun invoke() {
        when (effect) {
            is CapabilityHolder -> {
                val viewModel = this.viewModel
                // The install check runs inside this coroutine, which is cancelled if the view
                // model is cleared before it finishes.
                viewModel.viewModelScope.launch {
                    when (effect.capability) {
                        Capability.WHATSAPP -> if (viewModel.appInstallChecker.isPackageInstalled("com.whatsapp")) {
                            viewModel.showDialog(ReceiverDialogType.WHATSAPP_ALREADY_INSTALLED)
                        } else {
                            viewModel.showDialog(ReceiverDialogType.WHATSAPP_ACTION_RESTORE_OR_UNINSTALL)
                        }

                        else -> {}
                    }
                }
            }

            is ReceiverStopEvent -> viewModel.dataReceiverRepo.stopTransfer()
        }
    }
}
