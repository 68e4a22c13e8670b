/*
 * Chat backup file: local path, source path and AppSyncService type.
 */
package app.backup3

data class ChatBackupFile(
        val path: String,
        val pathAtSource: String,
        val type: AppSyncService,
)
