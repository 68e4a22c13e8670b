/*
 * Restores TransferMode.Local by reading its nested LocalTransferMode with Local's class loader,
 * which resolves the concrete creator; a null entry throws NullPointerException at the !! check.
 */
package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

internal class LocalModeCreator : Parcelable.Creator<TransferMode.Local> {

    override fun createFromParcel(parcel: Parcel): TransferMode.Local {
        val localTransferMode =
            parcel.readParcelable<LocalTransferMode>(
                TransferMode.Local::class.java.classLoader
            )!!

        return TransferMode.Local(localTransferMode)
    }

    override fun newArray(size: Int): Array<out TransferMode.Local?> = arrayOfNulls(size)

}
