/*
 * Rebuilds a display-ready warning dialog from a Parcel, reading arguments in the order they are
 * written; the title, dismiss icon and primary action are all required.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class WarningDialogCreator : Parcelable.Creator<DialogConfiguration.WarningDialog> {
    /**
     * The dismiss icon has no flag int, so its fields must follow description directly in the
     * parcel.
     */
    override fun createFromParcel(parcel: Parcel): DialogConfiguration.WarningDialog {
        return DialogConfiguration.WarningDialog(
            title = parcel.readString()!!,
            description = parcel.readString(),
            dismissIcon = DismissIcon.CREATOR.createFromParcel(parcel),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            primaryAction = Action.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<DialogConfiguration.WarningDialog?> {
        return arrayOfNulls(size)
    }
}
