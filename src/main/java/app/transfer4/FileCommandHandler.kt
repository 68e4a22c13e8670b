/*
 * Dispatches incoming transfer frames by type byte to signal chat-migration start and completion
 * and to receive files. A file arrives as a create frame, any number of chunk frames, then a
 * finish frame. The finished file becomes a ChatBackupFile passed with the sink to
 * UiHelpers.updateSuspended.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.BaseMigrationJob
import app.backup3.ChatBackupFile
import app.backup3.ChatExporter
import app.backup3.ChatType
import app.format.units.Capability
import app.ui.helpers.UiHelpers
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.sync2.FileReceiveState
import app.sync2.InternalFileWriter
import app.transfer3.TransferEventSink
import java.math.BigInteger

class FileCommandHandler(
  private val fileReceiver: InternalFileWriter,
  private val processor: ChatExporter
) : SyncWorker {
  // Dispatches on the frame's type byte; returns false for types this handler does not know.
  override suspend fun handle(frame: PacketFrame, sink: TransferEventSink, mode: TransferMode2): Boolean {
    val type = frame.type
    val chunk = frame.data
    when (type) {
      0x45.toByte() -> {
        // The payload is the chat count as decimal UTF-8 text, so the bytes of "12" give 12.
        // BigInteger throws on non-numeric text, and toLong keeps only the low 64 bits.
        val totalChats = BigInteger(chunk.toString(Charsets.UTF_8))
        sink.process(CapabilityStart(Capability.WHATSAPP, totalChats.toLong()))
        return true
      }
      0x46.toByte() -> {
        val baseProcessor = processor as BaseMigrationJob<*, *>
        baseProcessor.runMigration()
        val elapsedTime = baseProcessor.elapsedTime
        sink.process(CapabilityCompleted(Capability.WHATSAPP, elapsedTime))
        return true
      }
      0x47.toByte() -> {
        val fileName = chunk.toString(Charsets.UTF_8)
        fileReceiver.createFile(fileName)
        return true
      }
      0x48.toByte() -> {
        // The state is set to FULL and the stream closed before toInternalFile. This frame's
        // payload is the path stored alongside the file.
        fileReceiver.fileState = FileReceiveState.FULL
        fileReceiver.closeStream()
        val file = fileReceiver.toInternalFile()
        val path = chunk.toString(Charsets.UTF_8)
        val exportFile = ChatBackupFile(file.path, path, ChatType.WhatsApp)
        UiHelpers.updateSuspended(processor, exportFile, sink)
        return true
      }
      0x49.toByte() -> {
        fileReceiver.writeChunk(chunk)
        // The sink is told each chunk's byte count.
        sink.checkFilePath(Capability.WHATSAPP, "file path", chunk.size.toLong())
        return true
      }
      else -> return false
    }
  }

  override suspend fun finish() {
    val baseProcessor = processor as BaseMigrationJob<*, *>
    baseProcessor.elapsedTime
  }
}
