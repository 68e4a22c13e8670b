/*
 * Rebuilds a DialogConfiguration from a parcel by reading its fields in exactly the order
 * DialogConfiguration.writeToParcel writes them, so any change on one side must be made on the
 * other.
 */
package com.zalrozo.common.ui.dialog.model

import android.os.Parcel
import android.os.Parcelable
import app.lookup.DialogStyle

/**
 * Creator used with [DialogConfiguration].
 */
class DialogConfigurationCreator : Parcelable.Creator<DialogConfiguration> {
    /**
     * Each nullable int comes after a 0/1 flag. A flag of 0 gives null and reads nothing more;
     * otherwise the next int is the value, so ints 1 and 42 give 42. Style is matched by enum
     * name, so an unknown name makes valueOf throw.
     */
    override fun createFromParcel(p0: Parcel): DialogConfiguration = DialogConfiguration(
        title = p0.readString()!!,
        description = p0.readString(),
        mainImage = if (p0.readInt() == 0) null else p0.readInt(),
        primaryAction = p0.readParcelable<DialogConfiguration.Action>(DialogConfiguration::class.java.classLoader)!!,
        requestKey = p0.readString()!!,
        actionKey = p0.readString()!!,
        secondaryAction = p0.readParcelable<DialogConfiguration.Action>(DialogConfiguration::class.java.classLoader),
        extraDataKey = p0.readString(),
        style = DialogStyle.valueOf(p0.readString()!!),
        dismissIcon = if (p0.readInt() == 0) null else p0.readInt()
    )
    override fun newArray(p0: Int): Array<DialogConfiguration?> = arrayOfNulls(p0)
}
