/*
 * Rebuilds a display-ready simple dialog from a Parcel, reading arguments in the order they are
 * written. Title, description, dismiss icon and primary action are all optional.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class SimpleDialogCreator : Parcelable.Creator<DialogConfiguration.SimpleDialog> {
    override fun createFromParcel(parcel: Parcel): DialogConfiguration.SimpleDialog {
        // The image id and its size are read before description here, so the parcel must hold them
        // in that order. Flags of 0 leave the dismiss icon and the action null.
        return DialogConfiguration.SimpleDialog(
            title = parcel.readString(),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            description = parcel.readString(),
            dismissIcon = parcel.readInt()
                .let { if (it == 0) null else DismissIcon.CREATOR.createFromParcel(parcel) },
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            primaryAction = parcel.readInt().let {
                if (it != 0) Action.CREATOR.createFromParcel(
                    parcel
                ) else null
            }
        )
    }

    override fun newArray(size: Int): Array<DialogConfiguration.SimpleDialog?> {
        return arrayOfNulls(size)
    }
}
