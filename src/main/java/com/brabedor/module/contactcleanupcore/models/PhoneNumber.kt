/*
 * Holds one phone entry: its raw text, an optional numeric type, an optional label and a
 * normalized string. It moves this data through an Android Parcel. writeToParcel sets the order as
 * value, type flag, type, label, normalized. The Parcel constructor and CREATOR read the fields
 * back in that same order.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PhoneNumber(var value: String?="", var type: Int? = null, var label: String? = "", var normalized: String = "")
    : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // Nullable type: presence flag first, then the value itself
        val type = type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(label)
        parcel.writeString(normalized)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {
            // Only normalized is forced non-null, so value and label may come back null. Example:
            // a null type writes a single 0 and no second int, so the next read after the flag is
            // label.
            override fun createFromParcel(parcel: Parcel): PhoneNumber = PhoneNumber(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
        }
    }
}
