package com.zalrozo.common.ui.dialog.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Necessary data used by dismiss icon (x).
 * Has its own dismiss onClick listener.
 */
@Parcelize
data class DismissIcon(
    val icon: Int,
    val onClick: () -> Unit,
) : Parcelable {
    companion object
}
