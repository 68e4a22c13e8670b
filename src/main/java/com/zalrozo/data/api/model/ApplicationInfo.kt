/*
 * A parcelable record of one installed app, with a method that adds up its files' sizes on disk.
 */
package com.zalrozo.data.api.model

import android.graphics.Bitmap
import android.os.Parcelable

import com.zalrozo.util.api.model.ApplicationInstallerVendor

import kotlinx.parcelize.Parcelize

import java.io.File

@Parcelize
data class ApplicationInfo(
    val packageName: String,

    val label: String,

    val versionName: String?,

    val versionCode: Int,

    val icon: Bitmap?,

    val sourceDir: String,

    val firstInstallTime: Long,

    val lastUpdateTime: Long,

    val installerVendor: ApplicationInstallerVendor,

    val splitSourceDirs: MutableList<String>,

) : Parcelable {
    fun getTotalSizeBytes(): Long {
        // File.length returns 0 for a missing path, so a missing base or split file counts as zero
        // instead of failing.
        return File(sourceDir).length() + splitSourceDirs.sumOf { File(it).length() }
    }
}
