package core

import android.content.Context
import android.net.Uri
import dispatchers.DispatcherProvider
import java.io.File

/**
 * Keeps copies of the files another app shares with this one (SEND / SEND_MULTIPLE), so the share
 * screens can read them after the sending app's grant is gone.
 */
class SharedFileRepository(private val context: Context, val dispatcher: DispatcherProvider) {
    /** Where the copies are kept. */
    val directory: File get() = File(context.cacheDir, "shared_files")

    /** The copies kept from the last share (none when there are none). */
    fun listFiles(): List<File> = directory.listFiles()?.toList().orEmpty()

    /** Removes every copy kept from an earlier share. */
    fun deleteDirectory(): Boolean = directory.deleteRecursively()

    /** Copies each shared file into [directory]; returns the copies' URIs in the same order. */
    fun importUris(uris: List<Uri?>): List<Uri> {
        directory.mkdirs()
        return uris.filterNotNull().mapIndexedNotNull { index, uri ->
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "shared_$index"
            val target = File(directory, "${index}_$name")
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
                Uri.fromFile(target)
            }
        }
    }
}
