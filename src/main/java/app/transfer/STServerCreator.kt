/*
 * Rebuilds STServer objects from a Parcel: five strings go to the constructor in read order, then
 * an int is read into ping.
 */
package app.transfer

import android.os.Parcel
import android.os.Parcelable
import com.zalrozo.common.engine.model.STServer

class STServerCreator : Parcelable.Creator<STServer> {
    override fun createFromParcel(parcel: Parcel): STServer {
        // The reading order must match the writing order exactly; any of these strings may be
        // null.
        val first = parcel.readString()
        val second = parcel.readString()
        val third = parcel.readString()
        val fourth = parcel.readString()
        val fifth = parcel.readString()
        val server = STServer(first, second, third, fourth, fifth)
        // Not part of the constructor, restored separately
        server.ping = parcel.readInt()
        return server
    }

    override fun newArray(size: Int) = arrayOfNulls<STServer?>(size)
}
