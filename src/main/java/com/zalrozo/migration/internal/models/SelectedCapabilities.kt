/*
 * Wraps a list of CapabilityInfo so that it can be passed as a Parcelable or serialized to JSON
 * under an empty key.
 */
package com.zalrozo.migration.internal.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import transfer.SelectedCapabilitiesCreator

@JsonClass(generateAdapter = true)
data class SelectedCapabilities(
    @Json(name = "")
    val capabilityInfo: List<CapabilityInfo>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is written first so that a reader knows how many items follow; an empty list
        // writes only 0.
        out.writeInt(capabilityInfo.size)
        for (capabilityInfo in capabilityInfo) {
            capabilityInfo.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedCapabilities> = SelectedCapabilitiesCreator()
    }
}
