/*
 * Rebuilds a display-ready progress dialog from a Parcel, reading arguments in the order they are
 * written; only description is required.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ProgressDialogCreator : Parcelable.Creator<DialogConfiguration.ProgressDialog> {
    /**
     * Three flag ints guard the image id, the dismiss icon and the primary action. For the image,
     * 0 gives null, while 1 followed by 42 gives 42. Unlike the compose form, mainImageSize sits
     * between the image and the dismiss icon.
     */
    override fun createFromParcel(parcel: Parcel): DialogConfiguration.ProgressDialog {
        return DialogConfiguration.ProgressDialog(
            description = parcel.readString()!!,
            title = parcel.readString(),
            mainImage = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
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

    override fun newArray(size: Int): Array<DialogConfiguration.ProgressDialog?> {
        return arrayOfNulls(size)
    }
}
