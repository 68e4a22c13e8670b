package api

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads a URL into the app's files, in a folder of its own. */
class FileDownloader(private val context: Context, private val client: OkHttpClient) {

    /** Writes [url]'s body to filesDir/[folder]/[fileName], telling [onProgress] the percent written. */
    fun fetch(url: String, fileName: String, folder: String, onProgress: (Int) -> Unit): File {
        val target = File(File(context.filesDir, folder).apply { mkdirs() }, fileName)
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download failed: HTTP " + response.code)
            val body = response.body ?: throw IOException("download failed: no body")
            val total = body.contentLength()
            var written = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        if (total > 0) onProgress((written * 100 / total).toInt())
                    }
                }
            }
        }
        onProgress(100)
        return target
    }
}
