package app.sorting

import java.io.File

/**
 * Orders the backup files newest first (by their last change). [kind] is the comparator's
 * number among the app's merged comparators; the backup list passes 23.
 */
class BackupFileComparator(private val kind: Int) : Comparator<File> {
    override fun compare(first: File, second: File): Int = second.lastModified().compareTo(first.lastModified())
}
