/*
 * Loads contacts from a path and migrates them, then reports all contact ids, the selected ids and
 * the remainder under Capability.CONTACTS; a load failure is logged to Crashlytics and ends the
 * call without notifying the listener.
 */
package app.backup3

import app.contacts5.ProgressTimer
import app.format.units.Capability
import app.transfer3.FileSelectionListener
import app.migration.ContactModelLoader
import app.analytics.CrashReporter
import common.EventLogger

class ContactsMigrationJob(
        dispatcher: EventLogger,
        progressTime: ProgressTimer,
        private val crashlyticsEventLogger: CrashReporter,
        private val dataManager: ContactModelLoader
) : BaseMigrationJob<String, FileSelectionListener>(dispatcher, progressTime) {

    override suspend fun execute(request: String, listener: FileSelectionListener) {
        transferContacts(request, listener)
    }

    suspend fun transferContacts(path: String, listener: FileSelectionListener) {
        val contacts = try {
            dataManager.load(path)
        } catch (t: Throwable) {
            // Logs the path length, its first ten characters and its last character, so
            // "/data/contacts.vcf" gives "18/data/contf".
            val message = "${path.length}${path.take(10)}${path.last()}"
            // Write the message to the Crashlytics log, then record the failure
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
            CrashReporter.recordException(t)
            return
        }

        val selected = dataManager.migrate(contacts)
        // Converting selected to a set speeds up the per-id removal without changing the result.
        val unsupported = contacts.map { it.contact.id } - selected.toSet()
        listener.onFilesSelected(Capability.CONTACTS, contacts.map { it.contact.id }, selected, unsupported)
    }
}
