/*
 * Parcelable holder for a dialog's optional texts and its DialogType. A second constructor takes
 * four arguments and leaves negativeBtn null.
 */
package com.zalrozo.beam.clutterfly.presentation.components

import android.support.v4.media.a_2
import app.ui.compose5.DialogType

data class CustomDialogData(
    val title: String?,
    val description: String?,
    val positiveBtn: String?,
    val negativeBtn: String?,
    val dialogType: DialogType
) : android.os.Parcelable {

    constructor(
        title: String?,
        description: String?,
        positiveBtn: String?,
        dialogType: DialogType
    ) : this(title, description, positiveBtn, null, dialogType)

    /**
     * Returns 0 to declare that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the four strings and then the enum name in a fixed order, which CREATOR must read
     * back in exactly the same order.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(positiveBtn)
        out.writeString(negativeBtn)
        out.writeString(dialogType.name)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: android.os.Parcelable.Creator<CustomDialogData> =
            a_2(20) as android.os.Parcelable.Creator<CustomDialogData>
    }
}
