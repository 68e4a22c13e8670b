/*
 * Holds a text value with a required integer type and moves it through an Android Parcel as one
 * string followed by one int.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Event(var value : String, var type : Int ) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            // Reads value first and then type, matching writeToParcel and the Parcel constructor.
            // The !! means a null value string in the parcel throws here.
            override fun createFromParcel(parcel: Parcel): Event = Event(
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
