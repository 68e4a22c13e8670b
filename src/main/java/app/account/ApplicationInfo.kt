/*
 * Holds one installed app's name, package, optional icon, size and mutable selection flag.
 */
package app.account

import android.graphics.Bitmap

data class ApplicationInfo(
    val name: String,
    val packageName: String,
    val appIcon: Bitmap?,
    val size: Long,
    val apkSizeFormatted: String,
    var selected: Boolean,
)
