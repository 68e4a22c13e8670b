/*
 * Runs a download test and then an upload test against url, streaming each runner's values into
 * the collector. It emits Completed before the download, Stopped after it, and Failed after the
 * upload, with a one-second pause between the two phases.
 */
package app.netmonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import netstats.Completed
import netstats.Failed
import netstats.Stopped
import kotlinx.coroutines.flow.flow
import speedtest.SpeedTestRunner
import speedtest.SpeedTester
import speedtest.TestRunner
class SpeedTestFlow(
    private val components: AppComponents,
    private val url: String
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(Completed.INSTANCE)
        val downloadTester = components.downloadSpeed as SpeedTester
        // flowOn moves the runner onto IO while values still reach the collector in the caller's
        // context; emitAll returns only when this flow completes, so the upload never starts
        // early.
        val download = flow<Any> { SpeedTestRunner(downloadTester, url).run(this as FlowCollector<Any?>) }.flowOn(Dispatchers.IO)
        collector.emitAll(download)
        collector.emit(Stopped.INSTANCE)
        delay(1000L)
        val uploadTester = components.uploadSpeed as SpeedTester
        // The suffix is appended directly, so url needs a trailing slash: a url ending in
        // "/speed/" gives "/speed/upload.php".
        val uploadUrl = url + "upload.php"
        val upload = flow<Any> { TestRunner(uploadTester, uploadUrl).run(this) }.flowOn(Dispatchers.IO)
        collector.emitAll(upload)
        collector.emit(Failed.INSTANCE)
    }
}
