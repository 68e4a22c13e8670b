/*
 * Starts a test by passing the stored base URL to SpeedTester.runTest.
 */
package speedtest

import kotlinx.coroutines.CoroutineScope

class SpeedTestStarter(
    private val tester: SpeedTester,
    private val baseUrl: String
) {

    suspend fun start(scope: CoroutineScope) {
        tester.runTest(baseUrl)
    }
}
