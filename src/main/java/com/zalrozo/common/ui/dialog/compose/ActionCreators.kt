package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ButtonStyle

/**
 * Creators of the dialog actions. Each reads the fields in the order its class's writeToParcel
 * writes them; enums travel as names.
 */
class ActionCreator : Parcelable.Creator<Action> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Action = Action(
        parcel.readString()!!,
        ButtonStyle.valueOf(parcel.readString()!!),
        parcel.readSerializable() as () -> Unit,
    )

    override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
}

class ComposeActionCreator : Parcelable.Creator<ComposeAction> {
    override fun createFromParcel(parcel: Parcel): ComposeAction = ComposeAction(
        parcel.readString()!!,
        parcel.readString()!!,
        ButtonStyle.valueOf(parcel.readString()!!),
        parcel.readValue(ComposeAction::class.java.classLoader),
    )

    override fun newArray(size: Int): Array<ComposeAction?> = arrayOfNulls(size)
}

// Written as icon, key, then result, unlike the constructor order.
class ComposeDialogCloseActionCreator : Parcelable.Creator<ComposeDialogCloseAction> {
    override fun createFromParcel(parcel: Parcel): ComposeDialogCloseAction {
        val icon = parcel.readInt()
        val key = parcel.readString()!!
        val result = parcel.readValue(ComposeDialogCloseAction::class.java.classLoader)
        return ComposeDialogCloseAction(icon, result, key)
    }

    override fun newArray(size: Int): Array<ComposeDialogCloseAction?> = arrayOfNulls(size)
}

// The creators that @Parcelize writes into MainImageSize and DismissIcon, which Kotlin code cannot
// name directly.
@Suppress("UNCHECKED_CAST")
val MainImageSize.Companion.CREATOR: Parcelable.Creator<MainImageSize>
    get() = MainImageSize::class.java.getField("CREATOR").get(null) as Parcelable.Creator<MainImageSize>

@Suppress("UNCHECKED_CAST")
val DismissIcon.Companion.CREATOR: Parcelable.Creator<DismissIcon>
    get() = DismissIcon::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DismissIcon>
