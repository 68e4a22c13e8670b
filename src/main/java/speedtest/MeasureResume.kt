/*
 * Resumes a test by passing the stored tester to SpeedTester.runTest.
 */
package speedtest

class MeasureResume(private val tester: SpeedTester) {
    suspend fun resume() = SpeedTester.runTest(tester, null)
}
