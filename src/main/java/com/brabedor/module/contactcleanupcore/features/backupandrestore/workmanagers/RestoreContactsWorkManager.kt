/*
 * A worker that restores contacts from a backup file in the "Backups" folder under the app storage
 * path. doWork takes the file name from input data, parses the JSON with Gson, and inserts the
 * contacts through AppContactsManager in a child job that reports progress through
 * ProgressCollector. After that job joins, restoreAll clears ContactDao and refills it from
 * AppContactsManager.load(), so the local table is rebuilt only after the inserts.
 * getForegroundInfo supplies an ongoing, low-importance notification for running as foreground
 * work.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import ap.AppContactsManager
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.models.BackupContactsData
import com.brabedor.module.contactcleanupcore.models.Contact
import com.google.gson.Gson
import app.contacts4.ContactDao
import app.contacts.worker.ProgressCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wd.appStoragePath
import y00.Logger2
import zj.Dispatcher
import java.io.File
import java.io.FileReader

class RestoreContactsWorkManager(
    appContext: Context,
    workerParams: WorkerParameters,
    private val appContactsManager: AppContactsManager,
    private val contactDao: ContactDao,
    private val dispatcher: Dispatcher
) : CoroutineWorker(appContext, workerParams) {

    private val backupDirectory = appContext.appStoragePath()
    private val notificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Holds the insert coroutine so restoreContacts can cancel it when the worker has been
     * stopped.
     */
    var job: Job? = null

    override suspend fun doWork(): Result {
        return withContext(dispatcher.underlying) {
            // Without a "KEY_INPUT_FILE_NAME" input, the work fails before any contact is touched.
            val file = inputData.getString("KEY_INPUT_FILE_NAME")?.let { backupFileFor(it) }
                ?: return@withContext Result.failure()
            // A missing file or malformed JSON throws here, and the exception escapes doWork
            // instead of producing Result.failure().
            val backup = readBackup(file)
            job = launch {
                // Only the contact part of each backup entry is inserted; any stored photo bytes
                // are not passed on.
                restoreContacts(backup.backupContactList.map { it.contact })
            }
            // Waiting here keeps restoreAll from clearing and reloading the DAO while inserts are
            // still running.
            job?.join()
            restoreAll()
            Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val title = context.getString(R.string.restore_title)
        val cancel = context.getString(R.string.restore_desciption)
        val channelName = context.getString(R.string.restore_channel_name)
        val channelDescription = context.getString(R.string.restore_channel_description)

        // Notification channels exist only from API 26, and on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("cc_channel_id", channelName, NotificationManager.IMPORTANCE_LOW).apply {
                description = channelDescription
            }
            notificationManager.createNotificationChannel(channel)
        }
        val notification =
            NotificationCompat.Builder(context, "cc_channel_id")
                .setContentTitle(title)
                .setContentText(cancel)
                .setSmallIcon(R.drawable.logo_icon_cc)
                // Make this notification ongoing so it can't be dismissed by the user
                .setOngoing(true)
                .build()
        // The notification uses a fixed id of 12, so repeated calls replace the same notification.
        return ForegroundInfo(12, notification)
    }

    fun readBackup(file: File): BackupContactsData {
        return FileReader(file).use { Gson().fromJson(it, BackupContactsData::class.java) }
    }

    /**
     * Building a File does not check that it exists, so a wrong name is noticed only when
     * readBackup opens it.
     */
    fun backupFileFor(fileName: String): File? {
        return try {
            val directory = File(backupDirectory, "Backups")
            File(directory, fileName)
        } catch (exception: Exception) {
            Logger2.log()
            null
        }
    }

    internal suspend fun restoreContacts(contacts: List<Contact>) {
        // If the worker is already stopped, no contact is inserted.
        if (isStopped) {
            job?.cancelAndJoin()
            return
        }
        val total = contacts.size
        // Collecting is what drives the insert flow, and ProgressCollector receives the total
        // count and this worker.
        appContactsManager.insertContacts(contacts)
            .collect(ProgressCollector(total, this))
    }

    suspend fun restoreAll() {
        // The table is emptied first, so if load() fails, catch only logs the error and the table
        // keeps just the rows upserted before the failure.
        contactDao.deleteAll()
        appContactsManager.load()
            .catch { Logger2.log() }
            .collect { progress ->
                contactDao.upsert(progress.data)
            }
    }
}
