/*
 * Holds the arguments for the sender's transferring screen and writes them into a Parcel in a
 * fixed order: the capability count, each capability, the file extensions, the APK mode's name,
 * then the transfer mode; rebuilding the object is left to CREATOR.
 */
package com.zalrozo.beam.clone.presentation.transferring.sending

import android.os.Parcel
import android.os.Parcelable
import app.format.units.ApkMode
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.transfer.common.model.TransferMode

data class SenderTransferringDataScreenArgs(
    val capabilityInfo: List<CapabilityInfo>,
    val filesExtensions: String,
    val apkTransferMode: ApkMode,
    val transferMode: TransferMode,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so that reading back knows how many capability entries follow.
        out.writeInt(capabilityInfo.size)
        for (info in capabilityInfo) {
            out.writeParcelable(info, flags)
        }
        out.writeString(filesExtensions)
        // The enum is stored by its constant name, not its ordinal.
        out.writeString(apkTransferMode.name)
        out.writeParcelable(transferMode, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SenderTransferringDataScreenArgs> =
            SenderTransferringDataScreenArgsCreator()
    }
}
