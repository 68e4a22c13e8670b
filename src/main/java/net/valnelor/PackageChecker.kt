package net.valnelor

import android.content.Context

import androidx.activity.n_2

class PackageChecker(
    val context: Context,
    val osVersionChecker: AndroidImageHelper,
) {
    fun isPackageInstalled(packageName: String): Boolean {
        // Any exception, such as an unknown package, yields false. True only when the lookup
        // returns.
        return runCatching {
            if (AndroidImageHelper.isAtLeastAndroid13()) {
                n_2.q(context.packageManager, packageName, n_2.b())
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName, 0)
            }
            true
        }.getOrDefault(false)
    }
}
