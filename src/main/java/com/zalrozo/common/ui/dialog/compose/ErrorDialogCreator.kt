/*
 * Rebuilds a display-ready error dialog from a Parcel, reading arguments in the order they are
 * written; the required primary action is read last.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ErrorDialogCreator : Parcelable.Creator<DialogConfiguration.ErrorDialog> {
    /**
     * A null title fails at the !!. The dismiss icon is read only when the int before it is
     * nonzero.
     */
    override fun createFromParcel(parcel: Parcel): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            title = parcel.readString()!!,
            description = parcel.readString(),
            dismissIcon = parcel.readInt()
                .let { if (it == 0) null else DismissIcon.CREATOR.createFromParcel(parcel) },
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            primaryAction = Action.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<DialogConfiguration.ErrorDialog?> {
        return arrayOfNulls(size)
    }
}
