package strings

import androidx.annotation.StringRes

/** Reads the app's string resources outside of a Context. */
interface StringResource {
    /** The string [resId], formatted with [formatArgs] when it has placeholders. */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String

    companion object {
        /** The shared storage's root, where the file explorer starts. */
        fun rootDirectory(): java.io.File = android.os.Environment.getExternalStorageDirectory()

        /** The shared storage's folder of [type] (the downloads screen's). */
        fun getDirectory(type: directories.DirectoryType): java.io.File =
            android.os.Environment.getExternalStoragePublicDirectory(type.directoryName)
    }
}
