package app.account

import android.graphics.Bitmap

/** An installed app as the app picker lists it, with its size and whether it is selected. */
data class AppInfo2(
    val name: String,
    val packageName: String,
    val icon: Bitmap?,
    val size: Long,
    /** [size] formatted for display. */
    val sizeLabel: String,
    val selected: Boolean,
)
