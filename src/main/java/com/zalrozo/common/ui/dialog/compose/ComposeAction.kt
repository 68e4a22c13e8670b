/*
 * Describes a dialog button that reports a result under a key, and flattens it to a Parcel as
 * text, key, style name and result, in that order.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ButtonStyle

public data class ComposeAction(
    public val text: String,
    public val key: String,
    public val actionStyle: ButtonStyle,
    public val result: Any?,
) : Parcelable {

    /**
     * Omitting the style gives ButtonStyle.FILLED.
     */
    public constructor(text: String, key: String, result: Any?) : this(text, key, ButtonStyle.FILLED, result)

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ComposeAction> = ComposeActionCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(key)
        out.writeString(actionStyle.name)
        // writeValue writes a type tag before the value, so result may be null or any type that
        // Parcel supports.
        out.writeValue(result)
    }

    override fun describeContents(): Int {
        return 0
    }
}
