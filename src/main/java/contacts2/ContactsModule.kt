package contacts2

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.backup.BackupAndRestore
import app.backup.EventLogger
import app.contacts4.ContactDao
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.contacts4.RawContactDao
import app.contacts6.ContactsRepository
import app.contactstore.LocalContactRepository
import app.flow.FlowUtils
import app.providers.ProviderLambda
import app.work.constraints.ApplicationFlow
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import java.util.UUID
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.utils.sealedclasses.ContactsResponse
import contacts.AppContactsManager
import kotlinx.coroutines.flow.first

class ContactsModule(
    context: Context,
    dispatcher: EventLogger,
    contactRepository: ContactsRepository,
    val contactDao: ContactDao,
    val rawContactDao: RawContactDao,
    val backupAndRestore: BackupAndRestore,
) {
    /**
     * Nothing here runs during construction. Factories given this read the other lazies only on
     * first .value, after every property is set.
     */
    val lazyContactSource: Lazy<*> = lazy(ProviderLambda(26, context, contactRepository))
    val lazyContactRepository: Lazy<*> = lazy(ProviderLambda(27, this, dispatcher))
    val lazyLocalSource: Lazy<*> = lazy(ServiceFactoryLambda(this, 0))
    val lazyRemoteSource: Lazy<*> = lazy(ServiceFactoryLambda(this, 1))
    val lazyContextSource: Lazy<*> = lazy { context }
    val lazyContactMerger: Lazy<*> = lazy(ServiceFactoryLambda(this, 2))

    fun getContactRepository(): LocalContactRepository =
        lazyContactRepository.value as LocalContactRepository

    // Observes contacts without a name, re-emitting whenever the contact table changes.
    fun observeContacts(): kotlinx.coroutines.flow.Flow<List<com.brabedor.module.contactcleanupcore.models.Contact>> {
        val dao = getContactRepository().contactsDao as ContactDaoImpl
        // Matches only rows whose name equals the empty string. SQL NULL names are not matched.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE name = '' ORDER BY name", 0)
        // Only changes to the contact table trigger a new query and emission.
        val tableNames = arrayOf("contact")
        val callable = ContactLoadTask(dao, query, 7)
        return FlowUtils.createFlow(dao.database, tableNames, callable)
    }

    /**
     * Uses one unique work name. APPEND_OR_REPLACE chains this request after pending backup work,
     * or starts a new chain if that work failed or was cancelled.
     */
    fun enqueueBackup(isExplicitBackup: Boolean): UUID {
        val workRequest = OneTimeWorkRequest.Builder(BackupContactsWorkManager::class.java)
            .setInputData(Data(workDataOf("explicit_backup" to isExplicitBackup)))
            .build()
        val workManager = backupAndRestore.workManagerLazy.value as WorkManager
        workManager.enqueueUniqueWork(
            "backup_work_manager_tag",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest,
        )
        // Returned so callers can observe this request's state.
        return workRequest.id
    }

    /** Reads every contact on the device through the contacts manager, once the read completes. */
    suspend fun getContacts(): ContactsResponse<List<Contact>> =
        ContactsResponse.Success((lazyContactSource.value as AppContactsManager).load().first().data)

    /** The full duplicates in the cleaner's database (contacts equal in every field), keyed by one of each. */
    fun getFullDuplicateContacts(): kotlinx.coroutines.flow.Flow<Map<String, List<Contact>>> =
        kotlinx.coroutines.flow.flow { emit(app.cleanup.DuplicateContactsCollector(getContactRepository()).collect()) }

    /** The contacts whose name another contact has too (compared ignoring case), name by name. */
    suspend fun getDuplicateFullNameContacts(): List<Contact> =
        contactDao.getAll().filter { it.name.isNotBlank() }
            .groupBy { it.name.lowercase() }.values.filter { it.size > 1 }.flatten()

    /** The contacts that have a phone number which another contact has too. */
    suspend fun getDuplicateNumberContacts(): List<Contact> {
        val contacts = contactDao.getAll()
        fun numbers(contact: Contact) = contact.phoneNumbers
            .map { it.normalized.ifEmpty { it.value.orEmpty() } }.filter { it.isNotBlank() }.toSet()
        val holders = contacts.flatMap { numbers(it) }.groupingBy { it }.eachCount()
        return contacts.filter { contact -> numbers(contact).any { (holders[it] ?: 0) > 1 } }
    }

    /** The contacts that the sync account [accountName] holds. */
    suspend fun getAccountContacts(accountName: String): List<Contact> =
        contactDao.getAll().filter { it.account == accountName }

    /**
     * Loads the local backup's contacts (its database) for the restore screen: loading, then the
     * contacts. [onDialog] is for the permission dialogs of a caller that checks them.
     */
    suspend fun load(
        onLoadingState: (Boolean) -> Unit,
        onLoadedContacts: (List<Any>) -> Unit,
        onDialog: (contactstate.DialogState) -> Unit,
    ) {
        onLoadingState(true)
        onLoadedContacts(contactDao.getAll())
        onLoadingState(false)
    }

    /** Runs the chosen backup's restore (its work requests). */
    suspend fun restore(callback: contactbackup.RestoreCallback) = kotlinx.coroutines.coroutineScope { callback(this) }

    /** How many contacts the phone holds. */
    fun getContactsCount(): Int =
        (lazyContextSource.value as Context).contentResolver.query(
            android.provider.ContactsContract.Contacts.CONTENT_URI, arrayOf(android.provider.ContactsContract.Contacts._ID), null, null, null,
        )?.use { it.count } ?: 0

    /** Restores the local backup [fileName] (its work request, as the backup list's restore queues it). */
    fun restore(file: java.io.File?, fileName: String?) {
        val restoreWork = OneTimeWorkRequest.Builder(com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager::class.java)
            .setInputData(Data(workDataOf("KEY_INPUT_FILE_NAME" to (file?.name ?: fileName))))
            .addTag("restore_work_manager_tag")
            .build()
        (backupAndRestore.workManagerLazy.value as WorkManager).enqueueUniqueWork("restore_work_manager_name", ExistingWorkPolicy.REPLACE, restoreWork)
    }
}
