/*
 * Builds the route to the sender transfer screen in local share mode. Each call returns a new
 * Navigate value, and the object itself can be passed around as a route factory.
 */
package app.searching

import app.navigation.Navigate
import app.navigation3.SenderTransferScreen
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode

object LocalShareRouteProvider : () -> Navigate {
    override fun invoke(): Navigate = Navigate(
        SenderTransferScreen.createRoute(
            SenderTransferScreenArgs(
                transferMode = TransferMode.Local(LocalTransferMode.Share)
            )
        )
    )
}
