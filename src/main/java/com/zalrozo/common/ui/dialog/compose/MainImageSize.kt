/*
 * Parcelable width and height for a dialog's main image; each omitted value defaults to 72.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Assets size.
 */
@Parcelize
data class MainImageSize(
    val width: Int = 72,
    val height: Int = 72
) : Parcelable {
    companion object
}
