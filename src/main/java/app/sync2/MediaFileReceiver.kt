/*
 * Receives a media file and its album list. createFile checks that the path stays inside filesDir,
 * opens a stream and sets state to RECEIVING_DATA. While state is RECEIVING_DATA, writeChunk
 * writes chunks to the file; while it is RECEIVING_IMAGE, chunks go into an in-memory buffer that
 * toMedia parses as a JSON array of album names. This class never sets RECEIVING_IMAGE itself, so
 * a caller switches the public state and sets pathAtSource.
 */
package app.sync2

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.json.JSONArray

class MediaFileReceiver(private val context: Context) : MediaReceiver {
    var pathAtSource: String = ""
    private lateinit var userDefineFileName: String
    private lateinit var generatedFileName: String
    private lateinit var filePath: String
    var state: MediaReceiveState = MediaReceiveState.EMPTY
    private lateinit var fileOutputStream: FileOutputStream
    private val imageBuffer = ByteArrayOutputStream()


    override fun writeChunk(data: ByteArray): String {
        kotlin.runCatching {
            if (state == MediaReceiveState.RECEIVING_DATA) {
                fileOutputStream.write(data)
            } else if (state == MediaReceiveState.RECEIVING_IMAGE) {
                imageBuffer.write(data)
            }
        }.getOrThrow()
        return filePath
    }

    override fun closeStream() {
        // If closing the file stream throws, imageBuffer.close is skipped.
        // ByteArrayOutputStream.close has no effect anyway, so toMedia can still read the buffer
        // afterwards.
        kotlin.runCatching {
            fileOutputStream.close()
            imageBuffer.close()
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun toMedia(): Media {
        val path = filePath
        // The image buffer holds a JSON array of album names
        val albums = imageBuffer.toByteArray().let {
            // Empty or malformed JSON yields an empty list. Each element is turned to text with
            // toString, so a buffer of ["Camera",5] gives ["Camera","5"].
            runCatching {
                val json = String(it, Charsets.UTF_8)
                val jsonArray = JSONArray(json).let {
                    ArrayList<String>().apply {
                        for (i in 0 until it.length()) {
                            add(it.get(i).toString())
                        }
                    }
                }
                jsonArray
            }.getOrElse {
                emptyList()
            }
        }
        // The generated file name, which may carry the timestamp from a clash rename, becomes
        // Media.name, and the name passed to createFile becomes nameAtSource.
        return Media(path, albums, pathAtSource, generatedFileName, userDefineFileName)
    }

    override fun createFile(name: String): String {
        userDefineFileName = name
        if (name == "") {
        }
        filePath = "${context.filesDir}/$name"
        var file = File(filePath)
        if (file.exists()) {
            // Here a dot is placed before name.extension().
            filePath =
                "${context.filesDir}/${name.withoutExtension()}_${System.currentTimeMillis()}.${name.extension()}"
            file = File(filePath)
        }
        // Canonical paths are checked after any rename, so a name that escapes filesDir throws
        // before the file is created.
        requireInsideFilesDir(file)
        kotlin.runCatching {
            file.createNewFile()
        }
        val currentFile = File(filePath)
        kotlin.runCatching {
            fileOutputStream = FileOutputStream(currentFile, false)
        }
        generatedFileName = currentFile.name
        state = MediaReceiveState.RECEIVING_DATA
        return filePath
    }

    private fun requireInsideFilesDir(file: File) {
        val base = context.filesDir.canonicalFile
        val target = file.canonicalFile
        require(target.path.startsWith(base.path + File.separator)) {
            "File name resolves outside of the files directory"
        }
    }

}
