/*
 * Rebuilds STProvider objects from a Parcel by reading four strings and passing them, in read
 * order, to its constructor.
 */
package app.transfer

import android.os.Parcel
import android.os.Parcelable
import com.zalrozo.common.engine.model.STProvider

class STProviderCreator : Parcelable.Creator<STProvider> {
    override fun createFromParcel(parcel: Parcel): STProvider {
        // Reads must follow the writer's order; each string may be null.
        val first = parcel.readString()
        val second = parcel.readString()
        val third = parcel.readString()
        val fourth = parcel.readString()
        return STProvider(first, second, third, fourth)
    }

    override fun newArray(size: Int) = arrayOfNulls<STProvider>(size)
}
