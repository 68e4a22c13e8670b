/*
 * Suspend callback that, given a new path, enqueues a copy of the stored MediaFile with that path
 * in place of its own.
 */
package app.transfer4

import app.backup3.MediaFile
import app.backup3.TransferProcessor
import app.transfer3.TransferEventSink

class UpdatePathLambda(
    private val processor: TransferProcessor,
    private val item: MediaFile,
    private val context: TransferEventSink
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        val new = with (item) { MediaFile(name, it, albums, mediaFileType, pathAtSource, nameAtSource) }
        processor.enqueue(new, context, false)
    }
}
