/*
 * Rebuilds a display-ready confirmation dialog from a Parcel. The read order differs from the
 * compose form: it starts with title, description and an optional dismiss icon and ends with both
 * actions.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType

class ConfirmationDialogCreator :
    Parcelable.Creator<DialogConfiguration.ConfirmationDialog> {
    /**
     * Title is read without !!, so it may be null. The three enum names must be non-null and match
     * a constant or valueOf throws. The dismiss icon follows a flag int that is either 0 or
     * nonzero.
     */
    override fun createFromParcel(parcel: Parcel): DialogConfiguration.ConfirmationDialog {
        return DialogConfiguration.ConfirmationDialog(
            title = parcel.readString(),
            description = parcel.readString(),
            dismissIcon = parcel.readInt()
                .let { if (it == 0) null else DismissIcon.CREATOR.createFromParcel(parcel) },
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            actionOrientation = ButtonVariant.valueOf(parcel.readString()!!),
            primaryActionType = DialogType.valueOf(parcel.readString()!!),
            secondaryActionType = DialogSensitivity.valueOf(parcel.readString()!!),
            primaryAction = Action.CREATOR.createFromParcel(parcel),
            secondaryAction = Action.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<DialogConfiguration.ConfirmationDialog?> {
        return arrayOfNulls(size)
    }
}
