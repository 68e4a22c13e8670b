/*
 * Rebuilds a compose simple dialog from a Parcel, reading arguments in the order they are written.
 * Title may be null, and both the primary action and the close action are optional.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ComposeSimpleDialogCreator :
    Parcelable.Creator<ComposeDialogConfiguration.SimpleDialog> {
    override fun createFromParcel(parcel: Parcel): ComposeDialogConfiguration.SimpleDialog {
        return ComposeDialogConfiguration.SimpleDialog(
            primaryAction = parcel.readInt().let {
                // Unlike the other dialog types, the primary action sits behind a flag int. A 0
                // means no action, and nothing more is consumed for it.
                if (it == 0) null else ComposeAction.CREATOR.createFromParcel(
                    parcel
                )
            },
            title = parcel.readString(),
            description = parcel.readString(),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            composeDialogCloseAction = parcel.readInt().let {
                if (it != 0) ComposeDialogCloseAction.CREATOR.createFromParcel(
                    parcel
                ) else null
            }
        )
    }

    override fun newArray(size: Int): Array<ComposeDialogConfiguration.SimpleDialog?> {
        return arrayOfNulls(size)
    }
}
