/*
 * Guesses a file's MIME type from its extension with Android's MimeTypeMap. Unknown types are
 * reported to the crash reporter and yield null.
 */
package app.importer

import android.content.Context
import android.webkit.MimeTypeMap
import app.analytics.CrashReporter
import fileutil.FileUtil
import java.io.File

class MimeTypeResolver(
    val context: Context,
    val directoryProvider: DirectoryProvider,
    val fileManager: FileManager,
    val fileUtil: FileUtil,
    val crashlyticsEventLogger: CrashReporter,
) {

    fun getMimeType(file: File): String? {
        // The lookup uses only the text after the last dot, so a file named report.pdf is looked
        // up as pdf.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension).also {
            if (it == null) {
                crashlyticsEventLogger.recordException(
                    IllegalStateException("unable to find file type = ${file.name}"),
                )
            }
        }
    }
}
