/*
 * Repeatedly POSTs a fixed block over a fresh HTTP connection and keeps a shared throughput figure
 * current. On HTTP 200 it adds the block's KB to tester.bytesReceived under the tester's lock and
 * recomputes tester.speedMbps from tester.startTime. Any other status sets tester.stopped, which
 * also ends the polling loop in TestRunner.
 */
package speedtest

import java.net.HttpURLConnection
import java.net.URL

class UploadWorker(
    private val tester: SpeedTester,
    private val url: String
) {

    /**
     * An exception ends the loop; it is printed and returned as a failed Result.
     */
    fun upload(): Result<Unit> = runCatching {

        val u = URL(url)
        val blockData = ByteArray(153600)

        while (true) {

            val conn = u.openConnection() as HttpURLConnection
            try {
                conn.doOutput = true
                conn.requestMethod = "POST"
                conn.setRequestProperty("Connection", "Keep-Alive")

                conn.connect()

                val out = conn.outputStream

                out?.use {
                    it.write(blockData, 0, blockData.size)
                    it.flush()
                }

                val rc = conn.responseCode
                val now = System.currentTimeMillis()

                // On a non-200 reply this stays 0, so only the stopped flag ends that pass.
                var elapsed = 0.0

                if (rc == HttpURLConnection.HTTP_OK) {

                    // Counted in KB: 150 per uploaded block
                    synchronized(tester) { tester.bytesReceived += blockData.size / 1024 }

                    elapsed = (now - tester.startTime) / 1000.0

                    // Ten blocks give 1500 KB, so at 2.5 s this is 1500 / 1000 * 8 / 2.5 = 4.8.
                    tester.speedMbps =
                        if (tester.bytesReceived >= 0)
                            SpeedTester.roundSpeedValue(
                                tester.bytesReceived / 1000.0 * 8 / elapsed
                            )
                        else 0.0

                } else {
                    tester.stopped = true
                }

                if (elapsed > 10 || tester.stopped) {
                    break
                }
            } finally {
                conn.disconnect()
            }
        }

    }.onFailure { it.printStackTrace() }
}
