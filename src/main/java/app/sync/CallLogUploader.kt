/*
 * Sends the device call log through the network filter in three phases: an optional opening frame
 * with the total call count, JSON batches of up to 15 entries, and a closing frame with the count
 * again. Entries whose composite key is already listed in the route state's extras are skipped.
 * Each accepted batch's keys are reported to the event sink. A refused frame ends the run with
 * false.
 */
package app.sync

import android.content.pm.PackageManager
import android.provider.CallLog
import app.backup.scan.CallLogSource
import app.backup.scan.MultiPurposeLambda
import app.content.queryContent
import app.coroutines.CoroutineHelper
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.text.toUtf8Bytes
import app.transfer3.TransferEventSink
import app.transfer6.SmartNetworkFilter
import app.transfer6.RouteState
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.models.CallLogModel

class CallLogUploader(
    val callLogFetcher: CallLogSource,
    val networkCommunicationHelper: SmartNetworkFilter,
    val jsonParser: SupportHolder,
): BackupStep {

    /**
     * Returns true only once the closing frame is accepted; any refused frame returns false at
     * once, and later batches are not sent.
     */
    override suspend fun sync(state: RouteState, sink: TransferEventSink): Boolean {
        val transferred = state.extras[Capability.CALL_LOGS] as TransferredDataDetails?

        val sentAlready = transferred?.transferredDetails ?: emptyList()
        val calls = fetchCallLogs()

        // When CommonUtils decides no transfer should start, both the opening frame and
        // CapabilityStart are skipped and batching begins directly.
        if (CommonUtils.shouldStartTransfer(state.resolver, transferred)) {
            val metadata = PacketFrame(64.toByte(), calls.size.toString().toUtf8Bytes(), 0)
            if (!networkCommunicationHelper.accepts(metadata)) return false

            sink.process(CapabilityStart(Capability.CALL_LOGS, size = calls.size.toLong()))
        }

        // Example: 31 calls with 10 already sent leaves 21, sent as batches of 15 and 6, while
        // both count frames still carry 31.
        calls.filter { !sentAlready.contains(it.getCompositeKey()) }.chunked(15).forEach { chunk ->
            CoroutineHelper.pause()
            val serialized = jsonParser.toJsonList(CallLogModel::class.java, chunk)
            val packet = PacketFrame(68.toByte(), serialized.toByteArray(Charsets.UTF_8), 0)
            if (!networkCommunicationHelper.accepts(packet)) return false

            val entryKeys = chunk.map { it.getCompositeKey() }
            // The same key list is passed as both the second and third arguments.
            sink.onFilesSelected(Capability.CALL_LOGS, entryKeys, entryKeys, null)
        }

        // Sent even when every entry was already sent and no batch went out.
        val finalPacket = PacketFrame(65.toByte(), calls.size.toString().toUtf8Bytes(), 0)
        if(!networkCommunicationHelper.accepts(finalPacket)) return false

        sink.process(CapabilityCompleted(Capability.CALL_LOGS, 0L))
        return true
    }

    private fun fetchCallLogs(): List<CallLogModel> {
        // Without the telephony feature, or when the query returns null, the list is empty, so
        // only the count frames carrying 0 are sent.
        if(! callLogFetcher.telephonyFeature.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return emptyList()

        return callLogFetcher.contentResolver.queryContent(
            CallLog.Calls.CONTENT_URI,
            transform = MultiPurposeLambda.CALL_LOG_MAPPER
        )?: emptyList()
    }
}
