/*
 * Rebuilds MMS messages from a stream of packets and launches an export job for each finished one.
 * Type 59 resets the shared receiver for a new message, and type 63 appends bytes either to the
 * message buffer or to the open attachment file, depending on the receiver's state. Type 61 opens
 * or closes an attachment part, which is staged in the cache file "mms_file". Type 62 decodes the
 * buffer and launches an MmsExportJob with the collected parts on the processor's scope. Types 57
 * and 58 bracket the whole run. The buffer, part list and state live on the receiver across calls,
 * so only one message can be assembled at a time.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.MmsExportJob
import coroutine.CoroutineLauncher
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import shared.CoroutineScopes
import app.sync2.DataReceiver
import app.sync2.MmsReceiveState
import app.sync2.MmsTransferReceiver
import app.transfer3.TransferEventSink

class MmsHandler(
    dataReceiver: MmsTransferReceiver,
    private val processor: MmsImporter
) : SyncWorker {

    /**
     * Stored as DataReceiver and cast back to MmsTransferReceiver in each branch; the constructor
     * only accepts that type.
     */
    private val dataReceiver: DataReceiver = dataReceiver

    override suspend fun handle(
        packet: PacketFrame,
        eventSink: TransferEventSink,
        filters: TransferMode2
    ): Boolean {
        val type = packet.type.toInt()
        val data = packet.data

        if (type == 57) {
            // The count is parsed straight to Long, so text that is not a number throws
            // NumberFormatException.
            val msgCount = kotlin.text.String(data, Charsets.UTF_8).toLong()
            eventSink.process(CapabilityStart(
                Capability.MMS,
                msgCount
            ))
            return true
        }

        if (type == 58) {
                // The handler waits on the processor before cancelling its scope's remaining
                // children, and the completion event carries -1 instead of an elapsed time.
                processor.awaitIdle()
                CoroutineScopes.cancelChildren(processor.scope, null)
                eventSink.process(CapabilityCompleted(
                    Capability.MMS,
                    -1
                ))
                return true

        }

        when (type) {
            59 -> {
                val mmsReceiver = dataReceiver as MmsTransferReceiver

                    // Clears whatever an earlier message left behind: the buffer, any open part
                    // stream and the collected parts. It then switches to RECEIVING_DATA so that
                    // the following 63 packets fill the buffer.
                    mmsReceiver.state = MmsReceiveState.EMPTY
                    mmsReceiver.buffer.reset()

                    if (mmsReceiver.fileOutputStream == null) {
                    } else {
                        // Closing the stream before dropping the reference releases the cache file
                        // handle.
                        mmsReceiver.fileOutputStream?.close()
                        mmsReceiver.fileOutputStream = null
                    }

                    mmsReceiver.chunks.clear()
                    mmsReceiver.state = MmsReceiveState.RECEIVING_DATA

                    return true
            }
            63 -> {
                val mmsReceiver = dataReceiver as MmsTransferReceiver

                    try {
                        // In RECEIVING_DATA the bytes go to the buffer and in RECEIVING_PART to
                        // the attachment file. In any other state the chunk is dropped.
                        when (mmsReceiver.state) {
                            MmsReceiveState.RECEIVING_DATA -> {
                                mmsReceiver.buffer.write(data)
                            }
                            MmsReceiveState.RECEIVING_PART -> {
                                mmsReceiver.fileOutputStream?.write(data)
                            }
                            else -> {
                            }
                        }
                    } catch (e: Throwable) {
                        // Write errors are only printed, and the packet still counts as handled.
                        e.printStackTrace()
                    }

                            return true
            }
            60 -> {
                val mmsReceiver = dataReceiver as MmsTransferReceiver
                    // Drops the collected parts and closes any part stream, but leaves the buffer
                    // and the state as they are.
                    mmsReceiver.chunks.clear()
                    if (mmsReceiver.fileOutputStream == null) {
                    } else {
                        mmsReceiver.fileOutputStream?.close()
                        mmsReceiver.fileOutputStream = null
                    }
                                return true
            }
            61 -> {
                val mmsReceiver = dataReceiver as MmsTransferReceiver
                    // "1" opens a new attachment part, anything else closes the current one
                    val isPartStart =
                        kotlin.text.String(data, Charsets.UTF_8) == "1"

                    if (isPartStart) {
                        // RECEIVING_PART sends the following 63 packets to the file, and the state
                        // stays there even after the part closes, until 59 or 62 changes it.
                        if (mmsReceiver.state != MmsReceiveState.RECEIVING_PART) {
                            mmsReceiver.state = MmsReceiveState.RECEIVING_PART
                        }
                        val context = mmsReceiver.context

                        val file = java.io.File(context.cacheDir, "mms_file")
                        // The file is deleted and created again so each part starts empty; the
                        // append-mode stream then writes from byte 0.
                        file.delete()

                        val file1 = java.io.File(context.cacheDir, "mms_file")
                        file1.createNewFile()

                        val out = java.io.FileOutputStream(file1, true)

                        mmsReceiver.fileOutputStream = out
                    } else {
                        // The stream is closed first so that its bytes are on disk before they are
                        // read back.
                        mmsReceiver.fileOutputStream?.close()
                        mmsReceiver.fileOutputStream = null
                        val context1 = mmsReceiver.context
                        val file2 = java.io.File(context1.cacheDir, "mms_file")
                        // createNewFile does nothing if the file exists, and otherwise makes an
                        // empty one, so length and readBytes work even when no part was opened.
                        file2.createNewFile()

                        val currentChunk =
                            if (file2.length() > 0) file2.readBytes() else null
                        // An empty part is added as null and filtered out in type 62. Parts "abc",
                        // empty and "de" give chunks [abc, null, de], and the export gets [abc,
                        // de].
                        mmsReceiver.chunks.add(currentChunk)

                        val file3 = java.io.File(context1.cacheDir, "mms_file")
                        // The file is removed so that the next part starts from nothing.
                        file3.delete()
                    }
                                return true
            }
            62 -> {
                val mmsReceiver = dataReceiver as MmsTransferReceiver
                    // Once the state is FULL, further 63 data is dropped until the next 59.
                    mmsReceiver.state = MmsReceiveState.FULL

                    // The whole buffer, decoded as UTF-8, is passed as messageId.
                    val allMessages = kotlin.text.String(
                        mmsReceiver.buffer.toByteArray(),
                        Charsets.UTF_8
                    )

                    // toList copies the parts, because the next 59 clears the shared list while
                    // this job may still be running.
                    val oldChunks = mmsReceiver.chunks.toList()

                    // The job is launched without waiting, so handle returns at once.
                    CoroutineLauncher.launch(
                        processor.scope) {
                        MmsExportJob(
                            repository = processor.repository,
                            messageId = allMessages,
                            parts = oldChunks.filterNotNull(),
                            exporter = eventSink
                        ).exportMms() }

                    try {
                        mmsReceiver.buffer.close()
                        mmsReceiver.fileOutputStream?.close()
                        mmsReceiver.fileOutputStream = null
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }


                            return true
            }
            else -> {
                return false
            }
        }
    }

    override suspend fun finish() {
        // Cancels the remaining children of the processor's scope without the wait that type 58
        // does.
        CoroutineScopes.cancelChildren(processor.scope, null)
    }
}
