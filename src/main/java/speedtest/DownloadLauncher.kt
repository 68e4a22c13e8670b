/*
 * Runs one DownloadTask on the IO dispatcher, so its blocking HTTP reads stay off the caller's
 * thread.
 */
package speedtest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadLauncher(
    private val tester: SpeedTester,
    private val baseUrl: String
) {

    suspend fun launchDownload() {
        withContext(Dispatchers.IO) {
            val task = DownloadTask(tester, baseUrl)
            task.run()
        }
    }
}
