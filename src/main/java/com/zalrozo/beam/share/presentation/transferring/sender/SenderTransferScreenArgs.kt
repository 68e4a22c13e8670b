/*
 * Carries the transfer mode into the sender transfer screen as a parcelable argument, which the
 * view model reads back from saved state.
 */
package com.zalrozo.beam.share.presentation.transferring.sender

import android.os.Parcelable
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class SenderTransferScreenArgs(
    val transferMode: TransferMode
) : Parcelable
