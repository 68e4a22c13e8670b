/*
 * Sends the MMS messages not yet recorded as transferred over a packet channel and reports
 * progress to the sink. When the MMS capability is connectable, migrateMms first announces the
 * count with frame 57. For each remaining id it sends a 59/63/60 JSON bundle through the socket
 * manager, streams each part's bytes between 61 "1" and 61 "0" frames, and closes the message with
 * 62. It finishes with frame 58 and a completion event. Any refused frame or failed send returns
 * false at once, leaving later messages unsent.
 */
package app.sync

import app.backup.MmsStore
import app.base2.SocketServerManager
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
import kotlinx.coroutines.yield

internal class StreamUploader(
    private val networkHelper: SmartNetworkFilter,
    private val mmsRetriever: MmsStore,
    private val jsonParser: SupportHolder
) : SyncTask {
    override suspend fun migrateMms(
        state: RouteState,
        sink: TransferEventSink,
    ): Boolean {
        // The third component of the route state holds per-capability extras, including any
        // earlier transfer record.
        val (_, _, extras) = state
        val transferredDetails =
            (extras[Capability.MMS] as TransferredDataDetails?)?.transferredDetails ?: emptyList()
        val (_, _, _, resolver) = state


        // With ids [1,2,3] and {2} already transferred, the loop handles 1 and 3, while frames 57
        // and 58 still announce 3.
        val mmsIds = mmsRetriever.getMmsIds()

        // 57: announces how many MMS are about to be sent
        if (CommonUtils.isConnectable(resolver, extras[Capability.MMS]))
            // When the capability is not connectable, the announcement and start event are skipped
            // but the loop below still runs.
            if (networkHelper.accepts(
                    PacketFrame(
                        57,
                        UiHelpers.toUtf8Bytes(mmsIds.size.toString())
                    )
                )
            ) {
                sink.process(
                    CapabilityStart(
                        Capability.MMS, mmsIds.size
                    )
                )
            } else {
                return false
            }


        // Only the MMS that were not transferred before
        for (it in mmsIds - transferredDetails.toSet()) {
            yield()

            val mmsModel = mmsRetriever.getMms(it)

            // A message that can no longer be loaded is still reported to the sink as handled, so
            // it is not attempted again here.
            if (mmsModel == null) {
                sink.onFilesSelected(
                    Capability.MMS,
                    listOf(it),
                    listOf(it),
                )
                continue
            }

            val json = jsonParser.toJson2(mmsModel)

            // 59 and 60 frame the JSON description (63) of the message
            val mmsPackets = listOf(
                PacketFrame(59, UiHelpers.toUtf8Bytes("")),
                PacketFrame(63, UiHelpers.toUtf8Bytes(json)),
                PacketFrame(60, UiHelpers.toUtf8Bytes(""))
            )

            // The JSON bundle is packed into one encoded buffer and sent directly through the
            // socket manager, and any exception thrown there counts as not delivered.
            val mmsDelivered = runCatching {
                ComposeHelpers.packChunks(mmsPackets).encode()
                    .let { (networkHelper.smartNetworkManager as SocketServerManager).sendData(it) }
            }.getOrDefault(false)


            if (!mmsDelivered) return false

            yield()
            mmsModel.parts.forEach { part ->
                yield()

                // 61 with "1" opens a part, with "0" closes it
                if (!networkHelper.accepts(
                        PacketFrame(
                            61,
                            UiHelpers.toUtf8Bytes("1")
                        )
                    )
                ) return false

                // A part without a stream still sends its open and close frames, with no data
                // between them.
                val mmsInputStream = mmsRetriever.getInputStreamOfMMSByte(part.id)

                mmsInputStream?.use { stream ->
                    val bytes = ByteArray(6 * 1024 * 1024)
                    var totalBytes = 0
                    var read = 0
                    while (stream.read(bytes).also { read = it } != -1) {
                        // Each read fills at most 6 MiB, and copyOf trims the last short read, so
                        // a 13 MiB part goes out as 6, 6 and 1 MiB frames.
                        val dataHandBool: Boolean = networkHelper.accepts(
                            PacketFrame(
                                63,
                                bytes.copyOf(read)
                            )
                        )
                        // Returning here leaves migrateMms with false, and use still closes the
                        // stream.
                        if (dataHandBool.not()) return false
                        totalBytes += read
                    }
                }
                if (!networkHelper.accepts(
                        PacketFrame(
                            61,
                            UiHelpers.toUtf8Bytes("0")
                        )
                    )
                ) return false

            }

            // 62: all parts of this MMS were sent
            if (!networkHelper.accepts(
                    PacketFrame(
                        62,
                        UiHelpers.toUtf8Bytes("")
                    )
                )
            ) return false

            // The message is reported only after its closing frame 62 is accepted.
            sink.onFilesSelected(
                Capability.MMS,
                listOf(it),
                listOf(it),
            )
        }

        yield()
        // 58: end of the MMS transfer
        if (!networkHelper.accepts(
                PacketFrame(
                    58,
                    UiHelpers.toUtf8Bytes(mmsIds.size.toString())
                )
            )
        ) return false

        sink.process(
            CapabilityCompleted(
                capability = Capability.MMS,
                0,
            )
        )
        return true
    }
}
