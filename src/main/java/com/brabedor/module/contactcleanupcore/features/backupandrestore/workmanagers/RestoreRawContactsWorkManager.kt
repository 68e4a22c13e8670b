/*
 * Runs as a background job that resolves the location of a contacts.json backup and then reloads
 * contacts into the local contact table. doWork reads an optional backupFile path from its input
 * data, builds the file path with getBackupFile, runs restoreContacts, and returns that file's
 * absolute path as output under the same backupFile key.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import contactmanagement.AppContactsManager
import contactstorage.ContactDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import datastore.DataManager
import dispatchers.DispatcherProvider
import flows.catchErrors
import java.io.File
import logging.ErrorLog
import storage.BackupPaths

class RestoreRawContactsWorkManager(
    appContext: Context,
    workerParams: WorkerParameters,
    private val appContactsManager: AppContactsManager,
    private val contactDao: ContactDao,
    private val dispatcher: DispatcherProvider,
    private val dataManager: DataManager
) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Computed once, at construction; getBackupFile falls back to it when no path is supplied.
     */
    private val backupRoot: String = BackupPaths.rootPath(appContext)
    private var attempt = 1
    private var restoreJob: Job? = null
    override suspend fun doWork(): Result {
        return withContext(dispatcher.io) {
            val backupFilePath: String? = inputData.getString("backupFile")

            // Example: with no input path the result is backupRoot/Backups/contacts.json; with
            // input /x/y it is /x/y/contacts.json, so a supplied path is treated as a directory.
            val backupFile = getBackupFile("contacts.json", backupFilePath)
            // getBackupFile returns null only when building the path throws, and the elvis then
            // yields failure.
            backupFile?.let {

                restoreContacts()

                val result = Data.Builder().putAll(
                    mapOf(
                        "backupFile" to it.absolutePath
                    )
                ).build()
                Result.success(result)
            } ?: Result.failure()
        }
    }

    private fun getBackupFile(backupFileName: String, backupFilePath: String?): File? {
        return try {
            val backupRootDir = File(backupRoot, "Backups")
            val backupFile = if (backupFilePath != null) File(backupFilePath) else backupRootDir
            File(backupFile, backupFileName)
        } catch (e: Exception) {
            ErrorLog.logError()
            null
        }
    }

    private suspend fun restoreContacts() {
        // The delete finishes before load is called, because both run one after the other in this
        // suspend function.
        contactDao.deleteAll()
        val c = appContactsManager.load()
        // Collecting runs the load flow to completion; emitted values are discarded and
        // catchErrors gets an empty handler.
        c.catchErrors { }
            .collect {
            }
    }
}
