package repositories

import java.io.File

/** Where received application packages are written. */
interface DirectoryRepository {
    /** The directory for the packages of the application [name], made empty and ready. */
    fun getApkDirectory(name: String): File
}
