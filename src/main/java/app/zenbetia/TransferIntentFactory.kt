/*
 * Builds a LaunchIntent event that opens ShareTransferActivity. Mode 0 treats the owner as a
 * DeviceShareSource, starts at content selection and sets is_sender_key true. Any other mode
 * treats it as a LocalShareSource, starts at network choice and sets the key false.
 */
package app.zenbetia

import android.content.Intent
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import app.navigation.LaunchIntent
import app.navigation.UiEvent
import transfer.TransferRouteName

class TransferIntentFactory(
    private val owner: OnAction,
    private val mode: Int,
) : () -> UiEvent {
    override fun invoke(): UiEvent = if (mode == 0) buildStartIntent()
    else buildReceiveIntent()

    /**
     * The owner must really be a DeviceShareSource here, or the cast throws ClassCastException.
     */
    private fun buildStartIntent(): UiEvent = LaunchIntent(
        Intent(
            (owner as DeviceShareSource).context,
            ShareTransferActivity::class.java
        ).apply {
            // Both builders set the same two keys and differ only in their values and in the cast
            // applied to owner.
            putExtra("transfer_start_route_name", TransferRouteName.CONTENT_SELECTION)
            putExtra("is_sender_key", true)
        }
    )

    /**
     * The owner must really be a LocalShareSource here, or the cast throws ClassCastException.
     */
    private fun buildReceiveIntent(): UiEvent = LaunchIntent(
        Intent(
            (owner as LocalShareSource).context,
            ShareTransferActivity::class.java
        ).apply {
            putExtra("transfer_start_route_name", TransferRouteName.CHOOSE_NETWORK)
            putExtra("is_sender_key", false)
        }
    )
}
