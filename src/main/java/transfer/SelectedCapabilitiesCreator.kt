/*
 * Rebuilds a SelectedCapabilities from a parcel by reading an entry count and then that many
 * CapabilityInfo entries, so whatever wrote the parcel must put the count first and then each
 * entry in order.
 */
package transfer

import android.os.Parcel
import android.os.Parcelable
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.models.SelectedCapabilities

/**
 * Parcelable creator for [SelectedCapabilities].
 */
class SelectedCapabilitiesCreator : Parcelable.Creator<SelectedCapabilities> {
    override fun createFromParcel(parcel: Parcel): SelectedCapabilities {
        // A count of zero gives an empty SelectedCapabilities; the count also presizes the list.
        val size = parcel.readInt()
        val list = ArrayList<CapabilityInfo>(size)
        repeat(size) {
            list.add(CapabilityInfo.CREATOR.createFromParcel(parcel))
        }
        return SelectedCapabilities(list)
    }

    override fun newArray(size: Int): Array<SelectedCapabilities?> {
        return arrayOfNulls(size)
    }
}
