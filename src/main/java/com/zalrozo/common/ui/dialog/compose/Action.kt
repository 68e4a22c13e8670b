/*
 * Bundles a button label, its ButtonStyle and a click callback as a Parcelable, writing the text,
 * the style's enum name and the callback as a Serializable, in that order, for its creator to read
 * back.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ButtonStyle
import java.io.Serializable

data class Action(
    public val text: String,
    public val actionStyle: ButtonStyle,
    public val onClick: () -> Unit,
) : Parcelable {
    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(actionStyle.name)
        out.writeSerializable(onClick as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }
}
