/*
 * A suspend callback that, when invoked, reports the request's path to the sink under its category
 * with a size of zero.
 */
package app.transfer4

import app.format.units.Capability
import app.backup3.MediaFile
import app.transfer3.TransferEventSink

class UploadLambda(
    private val sink: TransferEventSink,
    private val category: Capability,
    private val request: MediaFile,
) : suspend () -> Unit {

    override suspend fun invoke() {
        sink.reportFile(category, request.path, null, request.path, 0L)
    }
}
