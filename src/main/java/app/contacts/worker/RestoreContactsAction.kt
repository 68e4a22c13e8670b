/*
 * Drops any element that is not a Contact, then hands the rest to the work manager's restore.
 */
package app.contacts.worker

import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager

internal class RestoreContactsAction(private val workManager: RestoreContactsWorkManager, private val contacts: List<Any?>) {

    suspend operator fun invoke() {

        workManager.restoreContacts(contacts.filterIsInstance<com.brabedor.module.contactcleanupcore.models.Contact>())
    }
}
