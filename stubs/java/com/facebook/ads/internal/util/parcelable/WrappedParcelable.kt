// Stand-in for the Meta Audience Network SDK's `WrappedParcelable`: an opaque byte array carried
// through a parcel.
package com.facebook.ads.internal.util.parcelable

import android.os.Parcel

class WrappedParcelable(parcel: Parcel) {
    val bytes: ByteArray? = parcel.createByteArray()
}
