package app.backup3

/** What the migration sync task is asked to sync: raw JSON data or one specific application. */
sealed interface SyncCommand
