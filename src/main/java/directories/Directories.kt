package directories

import android.os.Environment

typealias FilesDirectoryRepository = filesrepo.FilesDirectoryRepository

/** A shared storage folder, by its public directory name. */
enum class DirectoryType(val directoryName: String) {
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
}
