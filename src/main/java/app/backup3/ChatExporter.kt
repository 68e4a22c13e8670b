/*
 * Exports one backup item by choosing the chat or memo path from kind, then reports it to the
 * transfer controller. Both paths hand the item to fileManager, read the result as a nullable
 * target path, and pass retryTransfer the capability, the item's path, that target, pathAtSource
 * and the target file's size.
 */
package app.backup3

import app.contacts5.ProgressTimer
import app.format.units.Capability
import common.EventLogger
import app.migration.BackupMoveStep
import app.transfer3.TransferController
import java.io.File

class ChatExporter(
    dispatcher: EventLogger,
    progressTime: ProgressTimer,
    private val fileManager: BackupMoveStep<Any?>,
    // 0: LINE chats, 1: memos, any other value: WhatsApp chats
    private val kind: Int,
) : BaseMigrationJob<Any, TransferController>(dispatcher, progressTime) {
    override suspend fun execute(item: Any, transferController: TransferController) {
        if (kind == 1) {
            // The item must be a DocumentFile here; any other type throws ClassCastException.
            exportMemo(item as DocumentFile, transferController)
            return
        }

        // Every kind other than 1 lands here, so 0 and any unexpected value both export as chats.
        exportChat(item as ChatBackupFile, transferController)
    }

    suspend fun exportChat(
        chat: ChatBackupFile,
        transferController: TransferController,
    ) {
        // A non-null result that is not a String throws ClassCastException.
        val target = fileManager.execute(chat) as String?
        val type = when (kind) {
            0 -> Capability.LINE
            else -> Capability.WHATSAPP
        }

        // The size argument is the target file's length, or 0 when target is null; File.length
        // also gives 0 for a path that does not exist.
        transferController.retryTransfer(
            type,
            chat.path,
            target,
            chat.pathAtSource,
            target?.let { File(it).length() } ?: 0L,
        )
    }

    suspend fun exportMemo(
        memo: DocumentFile,
        transferController: TransferController,
    ) {
        val target = fileManager.execute(memo) as String?

        transferController.retryTransfer(
            Capability.MEMOS,
            memo.path,
            target,
            memo.pathAtSource,
            target?.let { File(it).length() } ?: 0L,
        )
    }
}
