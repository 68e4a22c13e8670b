/*
 * Wraps a response source so each successful read adds its byte count to a running total and
 * publishes an UploadProgress through the owning ProgressResponseBody's progress interactor.
 */
package app.upload

import app.upload2.ContactsLoader
import app.storage.UploadProgress
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** Forwarding source that reports how many bytes of the response body have been read */
class ProgressForwardingSource(
    private val progressBody: ProgressResponseBody,
    delegate: Source
) :
    ForwardingSource(delegate) {
    private var totalRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        return super.read(sink, byteCount).also {
            // At end of stream (-1) nothing is added or published. bytesPerSecond receives this
            // read's chunk size, not a rate: reads of 8192 then 4096 publish totals 8192 and
            // 12288.
            totalRead += if (it != -1L) it else 0L

            if (it != -1L) {
                (progressBody.progressInteractor as ContactsLoader).run {
                    listener.publish(
                        UploadProgress(
                            totalBytes = totalRead,
                            bytesPerSecond = it,
                            fileSize = progressBody.wrappedBody.contentLength()
                        )
                    )
                }
            }
        }
    }
}
