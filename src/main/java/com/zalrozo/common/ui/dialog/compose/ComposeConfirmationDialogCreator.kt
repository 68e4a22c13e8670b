/*
 * Rebuilds a compose confirmation dialog from a Parcel and hands the nested actions, image size
 * and close action to their own CREATORs. Kotlin evaluates named arguments in the order they are
 * written, so this sequence of reads is the layout the parcel must have.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType

class ComposeConfirmationDialogCreator :
    Parcelable.Creator<ComposeDialogConfiguration.ConfirmationDialog> {
    /**
     * The three enums are read by name. A null string fails at the !!, and a name that matches no
     * constant makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): ComposeDialogConfiguration.ConfirmationDialog {
        return ComposeDialogConfiguration.ConfirmationDialog(
            primaryAction = ComposeAction.CREATOR.createFromParcel(parcel),
            secondaryAction = ComposeAction.CREATOR.createFromParcel(parcel),
            actionOrientation = ButtonVariant.valueOf(parcel.readString()!!),
            primaryActionType = DialogType.valueOf(parcel.readString()!!),
            secondaryActionType = DialogSensitivity.valueOf(parcel.readString()!!),
            title = parcel.readString()!!,
            description = parcel.readString(),
            mainImage = parcel.readInt(),
            mainImageSize = MainImageSize.CREATOR.createFromParcel(parcel),
            dismissRequest = parcel.readSerializable() as (() -> Unit)?,
            composeDialogCloseAction = parcel.readInt().let {
                // A flag int guards the optional close action. A 0 gives null and nothing more is
                // read; any other value, such as 1, means the action's fields follow.
                if (it == 0) null else ComposeDialogCloseAction.CREATOR.createFromParcel(
                    parcel
                )
            },
        )
    }

    override fun newArray(size: Int): Array<ComposeDialogConfiguration.ConfirmationDialog?> {
        return arrayOfNulls(size)
    }
}
