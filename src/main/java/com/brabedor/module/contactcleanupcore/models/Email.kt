/*
 * Holds one email entry (address text, an optional numeric type and an optional label) and moves
 * it through an Android Parcel. writeToParcel fixes the field order, and both the Parcel
 * constructor and CREATOR.createFromParcel read it back the same way, so any change to the order
 * must be made in all three places.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Email(var value: String = "", var type: Int? = null, var label: String? = "")
    : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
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
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            // Example: type 2 is written as 1 and then 2, so it reads back as 2. A flag of 0 reads
            // back as null with no second int. A null value string throws at !!.
            override fun createFromParcel(parcel: Parcel): Email = Email(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }
    }
}
