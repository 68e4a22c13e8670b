/*
 * Rebuilds an ActionValue from a parcel by reading back the single string its writeToParcel wrote.
 */
package com.zalrozo.common.ui.dialog.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator used with [DialogConfiguration.Action.ActionValue].
 */
class ActionValueCreator : Parcelable.Creator<DialogConfiguration.Action.ActionValue> {
    /**
     * A null string makes the !! throw, since ActionValue needs a non-null name.
     */
    override fun createFromParcel(p0: Parcel): DialogConfiguration.Action.ActionValue = DialogConfiguration.Action.ActionValue(p0.readString()!!)
    override fun newArray(p0: Int): Array<DialogConfiguration.Action.ActionValue?> = arrayOfNulls(p0)
}
