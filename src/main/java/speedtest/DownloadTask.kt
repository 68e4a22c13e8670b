/*
 * Streams test images from baseUrl and adds each chunk to the SpeedTester byte counter, which all
 * parallel tasks share, recomputing speedMbps after every read. URLs are tried in order. The first
 * one that answers HTTP 200 is read until the shared elapsedSeconds passes ten seconds or stopped
 * is set, and then no later URL is tried. A non-200 answer sets stopped and moves on to the next
 * URL. The finally block closes the last stream and connection.
 */
package speedtest

import java.net.URL

class DownloadTask(
    private val tester: SpeedTester,
    private val baseUrl: String
) {

    fun run() {
        val startTime = System.currentTimeMillis()

        val urls = listOf(
            "${baseUrl}random4000x4000.jpg",
            "${baseUrl}random4000x4000.jpg",
            "${baseUrl}random4000x4000.jpg",
            "${baseUrl}random4000x4000.jpg",
            "${baseUrl}random3000x3000.jpg",
            "${baseUrl}random2000x2000.jpg",
            "${baseUrl}random1000x1000.jpg"
        )

        var connection: java.net.HttpURLConnection? = null
        var stream: java.io.InputStream? = null

        try {
        for (url in urls) {
            connection = URL(url).openConnection() as java.net.HttpURLConnection
            connection.connect()

            if (connection.responseCode == java.net.HttpURLConnection.HTTP_OK) {
                val buffer = ByteArray(10240)
                stream = connection.inputStream

                var bytesRead = 0
                while (true) {
                    if (stream != null) {
                        bytesRead = stream.read(buffer)
                    }
                    // read() returns -1 at the end of the stream
                    if (bytesRead > 0) {
                        // Several tasks add to the same counter, so the increment runs under the
                        // tester's lock.
                        synchronized(tester) { tester.bytesReceived += bytesRead }
                    }

                    // Elapsed time is measured from this task's own start, while the byte count
                    // includes every task's bytes.
                    val elapsed = (System.currentTimeMillis() - startTime) / 1000.0

                    val received = tester.bytesReceived
                    val bits = received.toLong() * 8
                    // For example, 12,500,000 bytes after 10 s gives 100,000,000 bits, or 100 Mb,
                    // which is 10 Mbps.
                    val raw = (bits / 1_000_000.0) / elapsed
                    tester.speedMbps =
                        if (received >= 0) SpeedTester.roundSpeed(raw) else 0.0

                    if (tester.elapsedSeconds > 10.0 || tester.stopped) {
                        break
                    }
                }
                break
            } else {
                tester.stopped = true
                connection.disconnect()
            }
        }
        } finally {
        stream?.close()
        connection?.disconnect()
        }
    }
}
