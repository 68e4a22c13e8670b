/*
 * Carries a dialog's texts and its DialogType through an Android Parcel by hand. The constructor
 * must read the fields in exactly the order writeToParcel writes them: title, description, the two
 * button labels, then the type name.
 */
package com.zalrozo.bookmarks.ui.ui.screens.common.dialog

import android.os.Parcel
import android.os.Parcelable
import dialogs.DialogType

data class CustomDialogData(
    val title: String?,
    val description: String?,
    val positiveBtn: String?,
    val negativeBtn: String?,
    val dialogType: DialogType
) : Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        description = parcel.readString(),
        positiveBtn = parcel.readString(),
        negativeBtn = parcel.readString(),
        dialogType= DialogType.valueOf(parcel.readString().orEmpty()),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(positiveBtn)
        out.writeString(negativeBtn)
        // The type is stored by its enum name, so renaming a constant breaks parcels that were
        // written earlier.
        out.writeString(dialogType.name)
    }

    override fun describeContents(): Int {
        // Zero flags that the parcel contains no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomDialogData> = object : Parcelable.Creator<CustomDialogData> {
            override fun createFromParcel(parcel: Parcel): CustomDialogData = CustomDialogData(parcel)

            override fun newArray(size: Int): Array<CustomDialogData?> = arrayOfNulls(size)
        }
    }
}
