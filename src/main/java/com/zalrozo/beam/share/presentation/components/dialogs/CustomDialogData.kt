/*
 * Parcelable settings for a custom dialog: every text is optional, and by default buttons are
 * unfilled and a cross button is shown.
 */
package com.zalrozo.beam.share.presentation.components.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomDialogData(
    val title: String? = null,
    val description: String? = null,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val isButtonFilled: Boolean = false,
    val isCrossButton: Boolean = true,
    val buttonColor: Int = 2,
    val dialogType: Int = 0,
) : Parcelable
