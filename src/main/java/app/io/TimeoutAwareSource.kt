/*
 * Reads from a buffered source while copying each chunk into a second sink. A read error aborts
 * the cache request, and end of stream closes the sink. The closed flag keeps these finishing
 * steps from running twice.
 */
package app.io

import okio.BufferedSink as b0_2
import okio.Buffer as h_2
import okio.Source as i0_2
import okio.BufferedSink as i_2
import okio.BufferedSource as j_2
import okio.Timeout as k0_2
import okhttp3.internal.cache.CacheRequest as f_2
import okhttp3.internal.discard
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutAwareSource(
    private val source: j_2,
    private val connection: f_2,
    buffer: b0_2
) :
    i0_2 {

    private val buffer: i_2
    private var closed = false

    init {
        this.buffer = buffer
    }

    override fun read(sink: h_2, byteCount: Long): Long {
        val read = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                connection.abort()
            }
            throw e
        }
        if (read == -1L) {
            if (!closed) {
                closed = true
                buffer.close()
            }
            return -1
        }
        val segment = buffer.buffer
        // Copies only the bytes this read appended: if sink holds 120 bytes after reading 20,
        // copying starts at offset 100.
        sink.copyTo(segment, sink.size - read, read)
        buffer.emitCompleteSegments()
        return read
    }

    @Throws(IOException::class)
    override fun close() {
        // Drains the rest of this source within 100 ms so the copy is finished; if draining fails,
        // the request is aborted instead.
        if (!closed && !discard(100, TimeUnit.MILLISECONDS)) {
            closed = true
            connection.abort()
        }
        source.close()
    }

    override fun timeout(): k0_2 {
        return source.timeout()
    }
}
