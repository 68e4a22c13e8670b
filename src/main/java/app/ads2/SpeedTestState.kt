/*
 * Immutable snapshot of the speed-test screen, from the gauge segments and progress to the
 * formatted ping, download and upload labels; updaters produce modified copies.
 */
package app.ads2

data class SpeedTestState(
    val trackSegments: List<ProgressIndicatorSegment>,
    val providerName: String,
    val location: String,
    val progress: Float,
    val currentSpeedValue: Float,
    val currentOperation: String,
    val totalSpeed: Double,
    val speedTestInProgress: Boolean,
    val speedNumbers: List<String>,
    val ping: String,
    val download: String,
    val upload: String,
    val network: String,
    val speedTestDuration: Long,
    val speedButtonState: LoadStatus,
    val isServerInformationAvailable: Boolean,
    val loading: Boolean
)
