/*
 * A request body over an in-memory byte array that streams its content to the sink in reads of at
 * most 2048 bytes, flushing and publishing UploadProgress after each one so listeners can follow
 * the upload. Length and media type come straight from the array and the given string.
 */
package app.upload

import app.storage.UploadProgress
import app.ui2.PayloadEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Provides a RequestBody that reports progress as the content is written to the sink.
 */
class ProgressRequestBody(
    private val content: ByteArray,
    private val contentType: String,
    private val progressEvent: PayloadEvent,
) : RequestBody() {
    override fun contentLength() = content.size.toLong()

    /**
     * toMediaType throws IllegalArgumentException if the string is not a valid media type.
     */
    override fun contentType() = contentType.toMediaType()

    override fun writeTo(sink: BufferedSink) {
        // The counters are local, so each writeTo call, including a repeated one, starts from
        // zero.
        var totalBytesRead = 0L
        var bytesRead: Long

        // Copy the content in chunks of 2048 bytes, reporting progress after each chunk
        content.inputStream().source().use {
            sink.buffer.also { sinkBuffer ->
                bytesRead = it.read(sinkBuffer, 2048L)
                while (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                    sink.flush()
                    progressEvent.publish(
                        UploadProgress(
                            totalBytes = totalBytesRead,
                            bytesPerSecond = bytesRead,
                            fileSize = content.size.toLong()
                        )
                    )

                    bytesRead = it.read(sinkBuffer, 2048L)
                }
            }
        }
    }
}
