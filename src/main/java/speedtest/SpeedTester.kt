/*
 * Holds the state that one speed test's tasks share: byte count, current speed, timing and stop
 * flags. It also runs the upload through UploadWorker on the IO dispatcher.
 */
package speedtest

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedTester {

    var bytesReceived: Int = 0
    @JvmField var finished: Boolean = false
    @JvmField var failed: Boolean = false
    var speedMbps: Double = 0.0
    var startTime: Long = 0L
    /**
     * Download threads on the IO dispatcher read elapsedSeconds and stopped while SpeedMonitor
     * writes them.
     */
    @Volatile var elapsedSeconds: Double = 0.0
    @Volatile var stopped: Boolean = false

    suspend fun runTest(baseUrl: String): Result<Any?> {
        return withContext(Dispatchers.IO) {
            UploadWorker(this@SpeedTester, baseUrl).upload()
        }
    }

    companion object {

        /** 保留两位小数（四舍五入） */
        fun roundSpeed(value: Double): Double = try {
            // For example, 12.346 becomes 12.35. NaN or infinity, as produced by a zero elapsed
            // time, makes BigDecimal throw, so the result is 0.0.
            BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }

        fun roundSpeedValue(value: Double): Double = try {
            // Same rounding as roundSpeed, also giving 0.0 for NaN or infinity.
            BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }
}
