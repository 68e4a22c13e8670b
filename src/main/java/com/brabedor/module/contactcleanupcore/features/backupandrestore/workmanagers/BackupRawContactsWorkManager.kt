/*
 * Runs as a background job that reads every contact and writes them as one JSON array to
 * contacts.json inside a Cloud-Backup folder in the app's private files directory. doWork moves to
 * the IO dispatcher, fetches the contacts, then passes them to backupContacts, which serializes
 * them and writes the file.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalrozo.migration.internal.models.Contact
import contacts.ContactsRetriever
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider
import java.io.File
import json.JsonParser
import json.ListOfType
import logging.ErrorLog

class BackupRawContactsWorkManager(
    private val appContext: Context, workerParams: WorkerParameters,
    private val dispatcher: DispatcherProvider,
    private val contactsRetriever: ContactsRetriever,
    private val jsonParser: JsonParser,
) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(dispatcher.io) {
            val contacts = contactsRetriever.getAllContacts()
            val backup = backupContacts(contacts)
            // backupContacts catches its own errors and returns null, so a null result reports
            // failure.
            if (backup == null) Result.failure() else Result.success()
        }
    }

    private fun backupContacts(rawContacts: List<Contact?>?): File? {
        return try {
            // Tells the parser that the list's elements are Contact objects.
            val type = ListOfType(Contact::class.java)
            val json = jsonParser.toJson(rawContacts, type)
            val f = File(appContext.filesDir, "Cloud-Backup")
            // mkdir creates a single directory level, which is enough here because the parent is
            // filesDir.
            if (!f.exists()) f.mkdir()
            val file = File(f, "contacts.json")
            // outputStream truncates any existing contacts.json, so each run replaces the previous
            // backup; use closes the stream even if write throws.
            file.outputStream().use {
                it.write(json.toByteArray())
            }
            file
        } catch (e: Exception) {
            ErrorLog.logError()
            null
        }
    }
}
