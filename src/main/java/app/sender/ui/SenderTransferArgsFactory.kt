/*
 * Singleton factory for the navigation to the sender transfer screen. It wraps a local Share
 * transfer mode in screen args, turns them into a route and returns a Navigate carrying that
 * route. SenderConnectionActionLambda kind 0 passes INSTANCE to navigate.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import app.navigation3.SenderTransferScreen as SenderTransferDestination
import kotlin.jvm.functions.Function0
import app.navigation.Navigate as NavigateTo

internal class SenderTransferArgsFactory private constructor() : Function0<Any?> {
    companion object {
        val INSTANCE = SenderTransferArgsFactory()
    }

    override fun invoke(): Any? {
        val local = TransferMode.Local(LocalTransferMode.Share)
        val j = SenderTransferDestination.createRoute(
            SenderTransferScreenArgs(local)
        )
        return NavigateTo(j)
    }
}
