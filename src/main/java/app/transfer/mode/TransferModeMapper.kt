/*
 * Maps a TransferMode to a TransferMode2: Local becomes LocalTransfer with a request kind chosen
 * by localTransferMode, and Remote becomes RemoteTransfer wrapping channelId, activationCode and
 * connectionId in ConnectionSenderInfo.
 */
package app.transfer.mode

import app.account.LocalTransfer
import app.account.Remote as RemoteTransfer
import app.account.RequestType2
import app.account.TransferMode2
import app.category.CategoryRepositoryImpl
import app.connection2.ConnectionSenderInfo
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode

/**
 * Converts a [TransferMode] into a [TransferMode2].
 */
fun TransferMode.toTransferStrategy(): TransferMode2 =
    when (this) {

        is TransferMode.Local ->
            when (localTransferMode) {

                // With no else branch, a new mode value or subtype must get a case here before the
                // expression compiles.
                LocalTransferMode.Clone -> LocalTransfer(CategoryRepositoryImpl.CLONE)

                LocalTransferMode.Share -> LocalTransfer(RequestType2.SHARE)
            }

        is TransferMode.Remote -> RemoteTransfer(data = ConnectionSenderInfo(
            channelId = channelId,
            activationCode = activationCode,
            connectionId = connectionId
        ))
    }
