/*
 * Runs one of several sender-connection actions, picked by kind, as a zero-argument callable whose
 * invoke calls perform and returns Unit. Kind 0 navigates with SenderTransferArgsFactory. Kind 1
 * cancels and then navigates with SenderNavigationLambda. Kind 2 cancels and then reconnects, kind
 * 5 connects without cancelling, and kinds 3, 4 and any other value only cancel.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlin.jvm.functions.Function0

internal class SenderConnectionActionLambda(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        perform()
        return Unit
    }

    fun perform() {
        val model = viewModel
        when (kind) {
            0 -> {
                val arg = SenderConnectionViewModel.REQUIRED_PERMISSIONS
                model.navigate(SenderTransferArgsFactory.INSTANCE)
            }
            1 -> {
                SenderConnectionViewModel.cancelConnection(model)
                model.navigate(SenderNavigationLambda.INSTANCE)
            }
            2 -> {
                // Kinds 2 and 5 read the IP from the qrCode stored on the view model; the !!
                // throws if that code or its ip_address is null.
                SenderConnectionViewModel.cancelConnection(model)
                val qr = model.qrCode
                val ip = qr?.ip_address
                SenderConnectionViewModel.connect(model, ip!!)
            }
            3, 4 -> {
                SenderConnectionViewModel.cancelConnection(model)
            }
            5 -> {
                val qr2 = model.qrCode
                val ip2 = qr2?.ip_address
                SenderConnectionViewModel.connect(model, ip2!!)
            }
            else -> {
                SenderConnectionViewModel.cancelConnection(model)
            }
        }
    }
}
