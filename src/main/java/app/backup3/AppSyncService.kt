package app.backup3

/** The chat app that an exported chat backup file belongs to. */
interface AppSyncService
