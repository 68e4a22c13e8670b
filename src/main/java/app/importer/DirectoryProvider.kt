/*
 * Resolves the app's storage locations as File objects: private cache and files subfolders, an
 * external cache subfolder, and the public shared media folders. It also reports free space on
 * external storage. The Context-backed branches cast the held dependency, so they work only on an
 * instance built with the Context constructor. The companion methods need no instance.
 */
package app.importer

import belnoza.MediaCategory
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import storage.CacheDirs
import java.io.File

// Holds a ClipboardManager, another DirectoryProvider or a Context, depending on the constructor used.
class DirectoryProvider private constructor(private val dependency: Any) {

    constructor(clipboardManager: ClipboardManager) : this(clipboardManager as Any)

    constructor(directoryProvider: DirectoryProvider) : this(directoryProvider as Any)

    constructor(context: Context) : this(context as Any)

    fun getAvailableSpace(): Long {
        val directory = getExternalDirectory().path
        // StatFs reads the file system that holds the external storage root, and availableBytes is
        // the space usable by the app.
        val statFs = StatFs(directory)
        return statFs.availableBytes
    }

    fun getDirectory(fileDirectorySystem: CacheDirs): File {
        return when (fileDirectorySystem) {
            CacheDirs.INTERNAL_CACHE -> {
                // The cast throws ClassCastException for instances built from a ClipboardManager
                // or another DirectoryProvider. mkdir creates only the last folder and its result
                // is ignored, so the returned File may still not exist.
                File((dependency as Context).cacheDir, fileDirectorySystem.directory).also { f ->
                    if (!f.exists()) {
                        f.mkdir()
                    }
                }
            }

            CacheDirs.DRAFT_TRANSFER_FILES -> {
                File((dependency as Context).filesDir, fileDirectorySystem.directory).also { f ->
                    if (!f.exists()) {
                        f.mkdir()
                    }
                }
            }

            CacheDirs.SHARED_CACHE -> {
                // externalCacheDir may be null when shared storage is unavailable, and
                // java.io.File then treats the child name alone as the path.
                File((dependency as Context).externalCacheDir, fileDirectorySystem.directory).also { f ->
                    if (!f.exists()) {
                        f.mkdir()
                    }
                }
            }

            CacheDirs.PICTURE,
            CacheDirs.MOVIES,
            CacheDirs.MUSIC,
            CacheDirs.DOCUMENTS,
                -> {
                // Public folders are returned without being created, and the enum's directory
                // value is passed as the folder type.
                Environment.getExternalStoragePublicDirectory(fileDirectorySystem.directory)
            }
        }
    }

    /** The same as the companion's, for callers that hold an instance. */
    fun getExternalDirectory(): File = Companion.getExternalDirectory()

    /** The same as the companion's, for callers that hold an instance. */
    fun getPublicDirectory(type: MediaCategory): File = Companion.getPublicDirectory(type)

    companion object {
        fun getExternalDirectory(): File {
            return Environment.getExternalStorageDirectory()
        }

        // Each MediaCategory maps to its standard Environment folder constant; the when is an
        // expression, so adding a category fails to compile until it is mapped here.
        fun getPublicDirectory(type: MediaCategory): File = Environment.getExternalStoragePublicDirectory(
            when (type) {
                MediaCategory.PICTURE -> Environment.DIRECTORY_PICTURES
                MediaCategory.MOVIES -> Environment.DIRECTORY_MOVIES
                MediaCategory.MUSIC -> Environment.DIRECTORY_MUSIC
                MediaCategory.DOCUMENTS -> Environment.DIRECTORY_DOCUMENTS
            },
        )
    }
}
