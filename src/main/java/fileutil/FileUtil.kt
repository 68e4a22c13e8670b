package fileutil

import java.io.File

/** File helpers of the transfer engine: sizes, times and fresh names for copies. */
class FileUtil {
    /** The size of [file] in bytes; for a folder, the sum of the files under it. */
    fun sizeOf(file: File): Long =
        if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()

    /** When [file] was last changed, in milliseconds; for a folder, its newest file. */
    fun getFileTimestamp(file: File): Long =
        if (file.isDirectory) file.walkTopDown().maxOfOrNull { it.lastModified() } ?: file.lastModified()
        else file.lastModified()

    /** A new name for a copy of [file]: its name with the current time added before the extension. */
    fun generateName(file: File): String {
        val suffix = if (file.extension.isEmpty()) "" else ".${file.extension}"
        return "${file.nameWithoutExtension}_${System.currentTimeMillis()}$suffix"
    }

    /** The first name "name (n).ext" that no file beside [oldFile] has yet. */
    fun generateUniqueName(oldFile: File): String {
        val suffix = if (oldFile.extension.isEmpty()) "" else ".${oldFile.extension}"
        var index = 1
        while (File(oldFile.parentFile, "${oldFile.nameWithoutExtension} ($index)$suffix").exists()) index++
        return "${oldFile.nameWithoutExtension} ($index)$suffix"
    }
}
