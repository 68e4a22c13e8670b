/*
 * Carries a capability with a count and a byte size. When read from JSON, count and size default
 * to 0, and the object can be passed in Android Parcels.
 */
package com.zalrozo.migration.internal.data.model

import android.os.Parcel
import android.os.Parcelable
import app.format.units.Capability
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapabilityInfo(
    @Json(name = "name") val capability: Capability,
    @Json(name = "count") val count: Long = 0,
    @Json(name = "size_in_byte") val size: Long = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the capability by enum name, then count, then size; createFromParcel must read in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(capability.name)
        writeLong(count)
        writeLong(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.zalrozo.migration.internal.data.model.CapabilityInfo> = object : Parcelable.Creator<CapabilityInfo> {
            override fun createFromParcel(source: Parcel): CapabilityInfo {
            // valueOf throws for a name not in Capability, and a null string fails the !! check.
            val capability = app.format.units.Capability.valueOf(source.readString()!!)
            val count = source.readLong()
            val size = source.readLong()
            return com.zalrozo.migration.internal.data.model.CapabilityInfo(capability, count, size)
            }

            override fun newArray(size: Int): Array<CapabilityInfo?> = arrayOfNulls(size)
        }
    }
}
