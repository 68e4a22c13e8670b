/*
 * Parcelable holder for a custom dialog's texts and type, passed into
 * CustomDialogDestination.createRoute. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order (title, description, positiveBtn, negativeBtn, dialogType). Null strings
 * round-trip as null through writeString/readString.
 */
package com.zalrozo.beam.clone.presentation.components

import android.os.Parcel
import android.os.Parcelable

data class CustomDialogData(
    val title :String? = null,
    val description : String? = null,
    val positiveBtn : String? = null,
    val negativeBtn : String? = null,
    val dialogType : Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; the flags argument is ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(positiveBtn)
        out.writeString(negativeBtn)
        out.writeInt(dialogType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomDialogData> = object : Parcelable.Creator<CustomDialogData> {
            override fun createFromParcel(parcel: Parcel): CustomDialogData =
                CustomDialogData(
                    title = parcel.readString(),
                    description = parcel.readString(),
                    positiveBtn = parcel.readString(),
                    negativeBtn = parcel.readString(),
                    dialogType = parcel.readInt()
                )

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int): Array<CustomDialogData?> = arrayOfNulls(size)
        }
    }
}
