package app.sync

import android.provider.Telephony
import app.backup.scan.MultiPurposeLambda
import app.backup.scan.SmsContentWriter
import app.coroutines.CoroutineHelper
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.share.ui.ComposeHelpers
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import app.ui.helpers.UiHelpers
import com.zalrozo.migration.internal.models.SMSModel

class SmsUploader(
    private val smsFetcher: SmsContentWriter,
    private val parser: SupportHolder,
    private val networkCommunicationHelper: SmartNetworkFilter
) : SyncTask {
    override suspend fun sync(
        state: RouteState,
        transferEventSink: TransferEventSink
    ): Boolean {
        // Without earlier details nothing counts as transferred, so every SMS ID is pending.
        val smsDetails = state.extras.get(Capability.SMS) as TransferredDataDetails?
        val transferredSmsIds = smsDetails?.transferredDetails ?: emptyList()

        val ids = CommonUtils.queryContent(
            smsFetcher.contentResolver,
            Telephony.Sms.CONTENT_URI,
            arrayOf("_id"),
            MultiPurposeLambda.CURSOR_ID_MAPPER
        ) ?: emptyList()

        // Drops IDs already recorded as transferred so an interrupted upload resumes, e.g. ids
        // [1,2,3] minus transferred [2] leaves [1,3].
        val pendingSmsIds = ids - transferredSmsIds.toSet()

        if (UiHelpers.isConnectable(state.resolver, smsDetails)) {
            // The start frame carries the total ID count, not just the pending ones.
            if(!networkCommunicationHelper.communicate(
                PacketFrame(
                    type = 54.toByte(),
                    payload = ComposeHelpers.getBytes(ids.size.toString()),
                    0
                )
            )){
                return false
            }
            transferEventSink.process(
                CapabilityStart(
                    Capability.SMS,
                    ids.size.toLong()
                )
            )
        }

        // Chunk the pending SMS IDs
        val chunked = pendingSmsIds.chunked(5)
        for (chunk in chunked) {
            CoroutineHelper.pause()
            val output = ArrayList<SMSModel>()
            // Create placeholders string with the same size as the chunk
            val query = runCatching {
                // One "?" per ID, bound from the chunk; a chunk of 5 gives "_id in (?,?,?,?,?)".
                CommonUtils.queryAndTransform(
                    smsFetcher.contentResolver,
                    Telephony.Sms.CONTENT_URI,
                    "_id in (${chunk.joinToString(",") { "?" }})",
                    chunk.toTypedArray(),
                    {
                        output.add(SMSModel(it))
                        output
                    }
                )
            }
            // A chunk whose query fails is neither sent nor reported, so it stays pending and
            // the sync goes on.
            if (query.isFailure) continue
            val rs = query.getOrNull() ?: emptyList()

            // Any failed send returns false at once, so no later chunk or end frame goes out.
            if(!networkCommunicationHelper.communicate(
                PacketFrame(
                    type = 56.toByte(),
                    payload = parser.toJsonList(SMSModel::class.java, rs)
                        .toByteArray(),
                    0
                )
            )){
                return false
            }
            transferEventSink.report(Capability.SMS, chunk, chunk, null)
        }
        CoroutineHelper.pause()
        // Sent only after every chunk succeeded, again with the total count.
        if(!networkCommunicationHelper.communicate(
            PacketFrame(
                type = 55.toByte(),
                payload = ids.size.toString().toByteArray(),
                0
            )
        )){
            return false
        }
        transferEventSink.process(
            CapabilityCompleted(
                Capability.SMS, 0
            )
        )
        return true
    }
}
