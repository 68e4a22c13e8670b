/*
 * Rebuilds a compose progress dialog from a Parcel, reading arguments in the order they are
 * written. Description is required, while title, image, dismiss lambda and close action may be
 * absent.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ComposeProgressDialogCreator :
    Parcelable.Creator<ComposeDialogConfiguration.ComposeProgressDialog> {
    /**
     * The image id has its own flag int: a 0 yields null after consuming one int, while 1 followed
     * by 7 yields 7. Here mainImageSize is read after dismissRequest, unlike in the other compose
     * creators.
     */
    override fun createFromParcel(parcel: Parcel): ComposeDialogConfiguration.ComposeProgressDialog {
        return ComposeDialogConfiguration.ComposeProgressDialog(
            description = parcel.readString()!!,
            title = parcel.readString(),
            mainImage = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            composeDialogCloseAction = parcel.readInt().let {
                if (it != 0) ComposeDialogCloseAction.CREATOR.createFromParcel(
                    parcel
                )
                else null
            }
        )
    }

    override fun newArray(size: Int): Array<ComposeDialogConfiguration.ComposeProgressDialog?> {
        return arrayOfNulls(size)
    }
}
