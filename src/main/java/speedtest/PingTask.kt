/*
 * Measures round-trip time to host in whole milliseconds. It resolves the host, runs the system
 * ping once and parses the number after "time=" in the output. If no output line contains "time=",
 * the wall time the command took is returned instead. Any exception yields -1, including a "time="
 * line with no "ms" after it. The reader and the process are released in finally.
 */
package speedtest

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress

class PingTask(private val host: String) {

    fun ping(): Long {
        var process: Process? = null
        var reader: BufferedReader? = null
        return try {
            val addr = InetAddress.getByName(host)
            val start = System.currentTimeMillis()
            process = Runtime.getRuntime().exec("ping -c 1 ${addr.hostAddress}")
            reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String? = reader.readLine()
            var result: Long = 0L

            while (line != null) {
                if (line.contains("time=")) {
                    val timeIndex = line.indexOf("time=", 0) + "time=".length
                    val timeStr = line.substring(timeIndex, line.indexOf("ms", timeIndex))
                    // For example, "time=23.7 ms" gives "23.7", which is truncated to 23.
                    result = timeStr.trim().toDouble().toLong()
                    break
                } // else continue to next line
                line = reader.readLine()
            }
            // If ping command failed to produce expected output, fallback to elapsed time
            if (line == null) {
                result = System.currentTimeMillis() - start
            }
            result
        } catch (e: Throwable) {
            -1L
        } finally {
            runCatching { reader?.close() }
            process?.destroy()
        }
    }
}
