/*
 * Holds company, department and title strings and moves them through an Android Parcel as three
 * strings in that fixed order, with a default of empty text for each.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Organization(var company : String = "", var department : String = "", var title : String = "")
    : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeString(department)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Organization> = object : Parcelable.Creator<Organization> {
            // Reads the three strings in the order they were written. Each is forced non-null by
            // !!, so a parcel holding null for any field throws, here as in the Parcel
            // constructor.
            override fun createFromParcel(parcel: Parcel): Organization = Organization(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
        }
    }
}
