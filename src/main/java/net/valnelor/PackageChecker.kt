/*
 * Reports whether a package is installed by requesting its package info. Any exception from the
 * lookup counts as not installed.
 */
package net.valnelor

import android.content.Context

import android.content.pm.PackageManager

class PackageChecker(
    val context: Context,
    val osVersionChecker: AndroidImageHelper,
) {
    fun isPackageInstalled(packageName: String): Boolean {
        return runCatching {
            // Android 13 and later need the PackageInfoFlags overload.
            if (AndroidImageHelper.isAtLeastAndroid13()) {
                context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName, 0)
            }
            // Reached only when the lookup did not throw.
            true
        }.getOrDefault(false)
    }
}
