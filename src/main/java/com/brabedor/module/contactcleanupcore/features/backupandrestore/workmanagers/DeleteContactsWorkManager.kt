/*
 * A worker that deletes every row at ContactsContract.RawContacts.CONTENT_URI that the provider
 * allows, because the selection is null, on the dispatcher's underlying context. The number of
 * deleted rows is ignored, and success is reported.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers

import android.content.Context
import android.provider.ContactsContract
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import zj.Dispatcher

class DeleteContactsWorkManager(
    appContext: Context,
    workerParams: WorkerParameters,
    private val dispatcher: Dispatcher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(dispatcher.underlying) {
            applicationContext.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null)
            Result.success()
        }
    }
}
