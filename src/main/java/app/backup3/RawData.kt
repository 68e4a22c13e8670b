/*
 * Wraps a plain string as a SyncCommand.
 */
package app.backup3

data class RawData(val data: String) : SyncCommand
