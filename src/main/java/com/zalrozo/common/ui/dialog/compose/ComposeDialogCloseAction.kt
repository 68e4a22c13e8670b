/*
 * Describes a dialog close button as a drawable resource id plus the result and key it reports,
 * and writes those three values to a Parcel.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

public data class ComposeDialogCloseAction(
    @DrawableRes val icon : Int,
    public val result: Any?,
    public val key: String,
) : Parcelable {
    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ComposeDialogCloseAction> =
            ComposeDialogCloseActionCreator()
    }

    // hashCode and toString take key before result, unlike the constructor order
    override fun hashCode(): Int = (icon * 31 + key.hashCode()) * 31 + (result?.hashCode() ?: 0)

    override fun toString(): String = "ComposeDialogCloseAction(icon=$icon, key=$key, result=$result)"

    /**
     * The Parcel order is icon, key, result rather than the constructor order, so the creator must
     * read key before result.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(icon)
        out.writeString(key)
        out.writeValue(result)
    }

    override fun describeContents(): Int {
        return 0
    }
}
