/*
 * Rebuilds a compose error dialog from a Parcel, reading arguments in the order they are written.
 * The required primary action comes first, then title, description, image id, size, a serialized
 * dismiss lambda and an optional close action.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ComposeErrorDialogCreator : Parcelable.Creator<ComposeDialogConfiguration.ErrorDialog> {
    override fun createFromParcel(parcel: Parcel): ComposeDialogConfiguration.ErrorDialog {
        return ComposeDialogConfiguration.ErrorDialog(
            primaryAction = ComposeAction.CREATOR.createFromParcel(parcel),
            title = parcel.readString()!!,
            description = parcel.readString(),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            composeDialogCloseAction = parcel.readInt().let {
                // A nonzero flag means the close action's fields follow; a 0 gives null.
                if (it != 0) ComposeDialogCloseAction.CREATOR.createFromParcel(
                    parcel
                )
                else null
            }
        )
    }

    override fun newArray(size: Int): Array<ComposeDialogConfiguration.ErrorDialog?> {
        return arrayOfNulls(size)
    }
}
