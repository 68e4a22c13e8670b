package com.zalrozo.beam.clone.presentation.transferring.sending

import android.os.Parcel
import android.os.Parcelable
import app.format.units.ApkMode
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.transfer.common.model.TransferMode

/**
 * Reads [SenderTransferringDataScreenArgs] back in the order its writeToParcel writes them: the
 * capability count and each capability, the extensions, the APK mode by enum name (valueOf throws
 * for an unknown name) and the transfer mode.
 */
internal class SenderTransferringDataScreenArgsCreator : Parcelable.Creator<SenderTransferringDataScreenArgs> {

    override fun createFromParcel(parcel: Parcel): SenderTransferringDataScreenArgs {
        val loader = SenderTransferringDataScreenArgs::class.java.classLoader
        val count = parcel.readInt()
        val capabilityInfo = ArrayList<CapabilityInfo>(count)
        repeat(count) {
            capabilityInfo.add(parcel.readParcelable<CapabilityInfo>(loader)!!)
        }
        return SenderTransferringDataScreenArgs(
            capabilityInfo,
            parcel.readString()!!,
            ApkMode.valueOf(parcel.readString()!!),
            parcel.readParcelable<TransferMode>(loader)!!,
        )
    }

    override fun newArray(size: Int): Array<SenderTransferringDataScreenArgs?> = arrayOfNulls(size)
}
