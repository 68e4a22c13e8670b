package net.valnelor

import android.os.Build

/**
 * Answers which Android release the device runs, for the features that differ by release
 * (all-files access from 11, the notification permission from 13).
 */
class OsVersionChecker {
    fun isAtLeastAndroid11(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isAtLeastAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isOs13OrAbove(): Boolean = isAtLeastAndroid13()

    companion object {
        /** Whether MediaStore has its Downloads collection (Android 10 on), as the downloads screen reads it. */
        @JvmStatic
        fun isSupportedVersion(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
