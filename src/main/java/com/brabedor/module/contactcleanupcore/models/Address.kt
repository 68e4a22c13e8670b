/*
 * Holds one postal address of a contact and lets it travel inside an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so both must change together. The nullable type goes through a presence marker.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Address(var value: String? = "", var type: Int? = null, var label: String? = "", var country: String? = null, var city: String? = null, var poBox: String? = null,
                   var region: String? = null, var street: String? = null, var postCode: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A zero marker means the type is absent, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        val type = this.type
        // A String can be written as null directly, but an Int cannot, so a 0 or 1 flag goes
        // first. The Parcel constructor reads that flag to decide whether a value follows.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(label)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(poBox)
        parcel.writeString(region)
        parcel.writeString(street)
        parcel.writeString(postCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
