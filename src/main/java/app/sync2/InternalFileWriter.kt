/*
 * Receives a file into the app's files directory. createFile picks a path, checks that it stays
 * inside filesDir, opens a stream and sets fileState to DATA. writeChunk writes bytes only while
 * fileState is DATA, closeStream closes the stream, and toInternalFile reports the stored and
 * source names. writeChunk's return value and toInternalFile read lateinit fields that only
 * createFile sets, so createFile must run first.
 */
package app.sync2

import android.content.Context
import java.io.File
import java.io.FileOutputStream

class InternalFileWriter(private val context: Context) : FileReceiver {
    private lateinit var generatedFileName: String
    private lateinit var nameAtSource: String
    private lateinit var filePath: String
    override var fileState: FileReceiveState = FileReceiveState.EMPTY
    private lateinit var fileOutputStream: FileOutputStream
    override fun writeChunk(data: ByteArray): String {
        kotlin.runCatching {
            if (fileState == FileReceiveState.DATA) {
                fileOutputStream.write(data)
            }
        }.getOrThrow()
        return filePath
    }

    override fun closeStream() {
        kotlin.runCatching {
            fileOutputStream.close()
        }
    }

    override fun toInternalFile(): InternalFile {
        return InternalFile(path = filePath, nameAtSource = nameAtSource, name = generatedFileName)
    }


    override fun createFile(name: String): String {
        nameAtSource = name
        if (nameAtSource == "") {
        }
        filePath = "${context.filesDir}/$name"
        var file = File(filePath)
        // On a name clash, an underscore and the current time in milliseconds go between name.withoutExtension()
        // and name.extension().
        if (file.exists()) {
            filePath = "${context.filesDir}/${name.withoutExtension()}_${System.currentTimeMillis()}${name.extension()}"
            file = File(filePath)
        }
        // The check runs after any clash rename and uses canonical paths, so names containing ".."
        // that escape filesDir throw IllegalArgumentException before anything is created.
        requireInsideFilesDir(file)
        var parentDir = File(filePath)
        parentDir = parentDir.parentFile
        // The name may include subfolders, such as "a/b.txt", which needs filesDir/a to exist
        // before the file can be opened.
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs()
        }
        kotlin.runCatching {
            // A failure here is swallowed; opening the stream below rethrows, so an unusable path
            // fails there instead.
            file.createNewFile()
        }
        val currentFile = File(filePath)
        kotlin.runCatching {
            fileOutputStream = FileOutputStream(currentFile, false)
        }.getOrThrow()
        generatedFileName = currentFile.name
        fileState = FileReceiveState.DATA
        return filePath
    }

    private fun requireInsideFilesDir(file: File) {
        val base = context.filesDir.canonicalFile
        val target = file.canonicalFile
        // The added separator stops a sibling folder from passing. For example, with base
        // /base/files, the target /base/files2/x does not start with "/base/files/". The check
        // also rejects filesDir itself.
        require(target.path.startsWith(base.path + File.separator)) {
            "File name resolves outside of the files directory"
        }
    }

}
