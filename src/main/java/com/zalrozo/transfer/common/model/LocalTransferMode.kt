package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

/** Which feature a transfer over the local connection belongs to. */
sealed interface LocalTransferMode : Parcelable {

    data object Clone : LocalTransferMode {
        /** The one instance, which CloneModeCreator hands back. */
        val instance: Clone
            get() = this

        override fun describeContents(): Int = 0

        /** Only a marker int; CloneModeCreator skips it. */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Clone> = CloneModeCreator()
    }

    data object Share : LocalTransferMode {
        /** The one instance, which ShareModeCreator hands back. */
        val instance: Share
            get() = this

        override fun describeContents(): Int = 0

        /** Only a marker int; ShareModeCreator skips it. */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Share> = ShareModeCreator()
    }
}
