/*
 * Loads calendar events from a path and migrates them through the EventSyncer, then reports every
 * referenceId, the selected ones and the unselected remainder to the listener under
 * Capability.CALENDERS.
 */
package app.backup3

import app.contacts5.ProgressTimer
import app.format.units.Capability
import app.transfer3.FileSelectionListener
import app.migration.EventSyncer
import common.EventLogger

class CalendarMigrationJob(
        dispatcher: EventLogger,
        progressTime: ProgressTimer,
        private val dataManager: EventSyncer
) : BaseMigrationJob<String, FileSelectionListener>(dispatcher, progressTime) {

    override suspend fun execute(request: String, listener: FileSelectionListener) {
        transferCalendars(request, listener)
    }

    suspend fun transferCalendars(path: String, listener: FileSelectionListener) {
        val events = dataManager.load(path)
        val selected = dataManager.migrate(events)
        // Unsupported ids are those loaded but not returned by migrate, so an empty selection
        // reports all of them.
        val unsupported = events.map { it.referenceId } - selected
        listener.onFilesSelected(Capability.CALENDERS, events.map { reminder -> reminder.referenceId }, selected, unsupported)
    }
}
