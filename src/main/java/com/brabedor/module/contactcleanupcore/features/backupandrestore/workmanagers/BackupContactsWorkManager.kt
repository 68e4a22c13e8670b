/*
 * A WorkManager worker that backs up every contact from ContactDao as one JSON file in a "Backups"
 * folder under the app storage path. doWork switches to the dispatcher's underlying context,
 * passes contactDao.getAll() to writeBackup and reports success. writeBackup pairs each contact
 * with its photo bytes, read through the content resolver, and wraps the list with a timestamp
 * before Gson serialises it. Any exception is logged and rethrown, so it leaves doWork instead of
 * becoming a failure result.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.brabedor.module.contactcleanupcore.features.backupandrestore.model.BackupContact
import com.brabedor.module.contactcleanupcore.models.BackupContactsData
import com.brabedor.module.contactcleanupcore.models.Contact
import com.google.gson.Gson
import app.contacts4.ContactDao
import kotlinx.coroutines.withContext
import wd.appStoragePath
import y00.Logger2
import zj.Dispatcher
import java.io.File
import java.io.FileWriter
import java.util.Calendar

class BackupContactsWorkManager(
    appContext: Context,
    workerParams: WorkerParameters,
    val contactDao: ContactDao,
    private val dispatcher: Dispatcher
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Resolved once, when the worker is constructed, from the application context.
     */
    private val backupDirectory = applicationContext.appStoragePath()

    // Writes the contacts, with their photo bytes, as JSON into the "Backups" folder
    fun writeBackup(contacts: List<Contact>) {
        try {
            val directory = File(backupDirectory, "Backups")

            // mkdirs also creates missing parent folders, and its boolean result is not checked.
            if (directory.exists() == false) {
                directory.mkdirs()
            }

            val time = Calendar.getInstance().time
            val fileNumber = contacts.size
            // The number in the name is the contact count, so three contacts give "Contacts_<date
            // text>_#3.txt", where the date text comes from Date.toString().
            val fileName = "Contacts_${time}_#${fileNumber}.txt"
            // Epoch milliseconds stored inside the JSON, taken from a separate clock read from the
            // date in the file name.
            val timeStamp = System.currentTimeMillis()
            // A null photoUri, an open or read that throws, or a null stream all give null bytes
            // for that contact, so one unreadable photo never aborts the backup.
            val backupContacts = contacts.map { contact ->
                val photoBytes = contact.photoUri
                    ?.let { uriString ->
                        runCatching {
                            applicationContext.contentResolver.openInputStream(Uri.parse(uriString))
                                ?.use { it.readBytes() }
                        }.getOrNull()
                    }
                BackupContact(
                    contact = contact,
                    imageBByteArray = photoBytes
                )
            }
            val contactsData = BackupContactsData(
                timeStamp = timeStamp,
                backupContactList = backupContacts
            )
            val json = Gson().toJson(contactsData)
            val file = File(directory, fileName)
            // FileWriter replaces any existing file with the same name, and use closes it even
            // when writing throws.
            FileWriter(file).use {
                it.write(json)
            }
        } catch (e: Exception) {
            Logger2.log()
            throw e
        }
    }

    override suspend fun doWork(): Result {
        return withContext(dispatcher.underlying) {
            writeBackup(contactDao.getAll())
            Result.success()
        }
    }
}
