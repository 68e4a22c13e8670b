package app.backup3

/** The chat app that an exported chat backup file comes from. */
enum class ChatType : AppSyncService {
    WhatsApp,
    Line,
}

typealias ChatBackupType = ChatType
