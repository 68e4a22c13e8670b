/*
 * Rebuilds a compose warning dialog from a Parcel, reading arguments in the order they are
 * written; the title, primary action and close action are all required.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable

class ComposeWarningDialogCreator : Parcelable.Creator<ComposeDialogConfiguration.WarningDialog> {
    /**
     * No flag precedes the close action, so its fields are read directly after the serialized
     * dismiss lambda and must always be present.
     */
    override fun createFromParcel(parcel: Parcel): ComposeDialogConfiguration.WarningDialog {
        return ComposeDialogConfiguration.WarningDialog(
            primaryAction = ComposeAction.CREATOR.createFromParcel(parcel),
            title = parcel.readString()!!,
            description = parcel.readString(),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            composeDialogCloseAction = ComposeDialogCloseAction.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<ComposeDialogConfiguration.WarningDialog?> {
        return arrayOfNulls(size)
    }
}
