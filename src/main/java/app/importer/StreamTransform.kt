/*
 * A function object with two modes chosen by kind. Mode 0 writes an InputStream into a file named
 * by argument inside the internal cache folder and returns that File. Any other kind reads a
 * display name from a content Cursor, opens the Uri given as argument, and reuses mode 0 to copy
 * the stream into a cache file of that name. Failures in that second mode are swallowed, and it
 * returns Unit.
 */
package app.importer

import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import app.provider.resolver.ContentResolverImpl
import core.EventLogger
import gateway.ContentGateway
import storage.CacheDirs
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class StreamTransform(
    private val holder: EventLogger,
    private val argument: Comparable<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                return (data as InputStream).let { inputStream: InputStream ->
                    (holder.fileManager as FileManager)
                        .let { manager: FileManager ->
                            val dir = CacheDirs.INTERNAL_CACHE
                            val f = manager.directoryProvider
                                .getDirectory(dir)
                            // In mode 0, argument must be a String or the cast throws.
                            val file = File(f, argument as String)
                            // Canonical paths resolve .. and links, so a name like ../x that
                            // escapes the cache folder fails with IllegalArgumentException before
                            // anything is written. The separator suffix stops a sibling folder
                            // that shares the prefix from passing.
                            require(file.canonicalPath.startsWith(f.canonicalPath + File.separator)) {
                                "file name resolves outside of ${dir.name}"
                            }
                            when {
                                // An existing regular file is deleted and recreated empty;
                                // otherwise the File is used as is, and FileOutputStream creates
                                // it.
                                file.isFile -> {
                                    file.apply {
                                        if (exists()) {
                                            delete()
                                        }
                                        createNewFile()
                                    }
                                }

                                else -> {
                                    file
                                }
                            }
                        }.also { file ->
                            FileOutputStream(file).use { fileOutputStream ->
                                inputStream.copyTo(fileOutputStream)
                            }
                        }
                }
            }

            else -> {
                val cursor = data as Cursor
                val uri = argument as Uri
                // Only the first row is read, and an empty cursor leads straight to returning
                // Unit.
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the display name column is missing, and
                    // this happens outside the runCatching.
                    val fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    // Cast failures, a null stream and I/O errors all end here, and the resulting
                    // File is discarded.
                    runCatching {
                        val gateway = holder.contentGateway as ContentGateway
                        val transform = StreamTransform(holder, fileName, 0)
                        (gateway as ContentResolverImpl).context.contentResolver
                            .openInputStream(uri)
                            ?.use { stream -> transform(stream) } as File?
                    }
                }
                Unit
            }
        }
    }
}
