/*
 * Removes raw contacts through the content resolver, using a LIKE "%" selection that matches every
 * non-null contact_id. The work manager receives success, or a failure after the exception is
 * logged.
 */
package app.contacts.worker

import android.provider.ContactsContract
import androidx.work.ListenableWorker
import app.logging.Logger2
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.DeleteContactsWorkManager

internal class DeleteAllContactsAction(private val workManager: DeleteContactsWorkManager) {

    suspend operator fun invoke(): Any {
        return try {
            val rawContactUri = ContactsContract.RawContacts.CONTENT_URI
            workManager.applicationContext.contentResolver.delete(rawContactUri, "contact_id like ?", arrayOf("%"))
            ListenableWorker.Result.success()
        } catch (ex: Exception) {
            Logger2.logError()
            ListenableWorker.Result.Failure()
        }
    }
}
