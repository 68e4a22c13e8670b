/*
 * Copies an input stream into a PackageInstaller session stream in 8 KiB chunks through okio
 * buffers, checking for cancellation before each write and periodically reporting fractional
 * staging progress to the session.
 */
package app.installer.session

import android.content.pm.PackageInstaller
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source

internal class SessionStreamCopy(
  private val totalSize: Long,
  private val startOffset: Long,
  private val input: InputStream,
  private val output: OutputStream,
  private val session: PackageInstaller.Session,
) {
  suspend fun copy(scope: CoroutineScope) {
    val chunkSize = CHUNK_SIZE.coerceAtLeast(1L)
    // Chunks per progress update; for example, 8,192,000 bytes (1,000 chunks) gives 10.
    val updateFrequency =
      ceil(totalSize.toDouble() / (chunkSize * 100)).toInt().coerceAtLeast(1)
    // Expected number of updates over the copy; the example gives 100, so chunk 500 reports 500 /
    // (10 × 100) = 0.5.
    val copyProgressRange = ceil(totalSize.toDouble() / (updateFrequency * chunkSize)).toInt().coerceAtLeast(1)

    // Counts the bytes before startOffset as chunks already copied.
    var processedChunks = startOffset / chunkSize

    input.source().buffer().use { bufferedSource ->
      output.sink().buffer().use { bufferedSink ->
        Buffer().use { readBuffer ->
          while (bufferedSource.read(readBuffer, chunkSize) > 0) {
            // Throws CancellationException if the scope is cancelled, before this chunk is
            // written.
            scope.coroutineContext.ensureActive()
            bufferedSink.write(readBuffer, readBuffer.size)
            processedChunks++

            val isProgressUpdate = processedChunks % updateFrequency == 0L
            if (isProgressUpdate) {
              // Truncated to two decimals
              val currentProgress =
                (processedChunks.toDouble() / (updateFrequency * copyProgressRange) * 100).toInt().toFloat() / 100
              session.setStagingProgress(currentProgress)
            }
          }
          bufferedSink.flush()
        }
      }
    }
  }

  companion object {
    private const val CHUNK_SIZE = 8 * 1_024L
  }
}
