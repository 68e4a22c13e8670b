/*
 * Restores the shared NoAction object from a parcel.
 */
package com.zalrozo.common.ui.dialog.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator used with [DialogConfiguration.Action.NoAction].
 */
class NoActionCreator : Parcelable.Creator<DialogConfiguration.Action.NoAction> {
    override fun createFromParcel(p0: Parcel): DialogConfiguration.Action.NoAction {
        // Reads and drops the marker int that NoAction.writeToParcel writes, which keeps the
        // parcel position aligned.
        p0.readInt()
        // Returns the singleton, not a new instance.
        return DialogConfiguration.Action.NoAction
    }
    override fun newArray(p0: Int): Array<DialogConfiguration.Action.NoAction?> = arrayOfNulls(p0)
}
