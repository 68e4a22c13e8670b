package com.zenvira.smartio.backuprestore

import android.app.Service
import android.content.Intent
import android.os.Binder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import adapters.ListItemKeys
import adapters.RestoreListAdapter
import callbacks.BackupCallbackRegistry
import callbacks.BackupEventListener
import com.zenvira.smartio.App
import h2.ServerConfig
import utils.ApiRequest
import z2.DeviceInfo
import z2.FeatureFlags
import z2.TokenStore

/**
 * The older version's cloud backup: sends each chosen content type to the backend in turn
 * (form POSTs, `ApiRequest`), marks its row in `App.backupListAdapter` done, and tells the bound
 * screen when the connection is lost; a failed answer is broadcast as "backup_display_error_message".
 * A restore asks for each chosen content type of the selected device's backup in the same way
 * (rows of `App.restoreProgressAdapter`, [callback], "restore_display_error_message").
 */
class BackupRestoreService : Service() {
    inner class LocalBinder : Binder() {
        fun getService() = this@BackupRestoreService
    }

    @JvmField var listener: BackupEventListener? = null
    @JvmField var callback: o2.ConnectivityCallbacks? = null
    private val restoring = ArrayList<String>()
    private val pending = ArrayList<String>()
    @Volatile private var cancelled = false
    private var backupRequest: ApiRequest? = null
    private var restoreRequest: ApiRequest? = null

    override fun onBind(intent: Intent?) = LocalBinder()

    fun isInternetConnected() = DeviceInfo.getConnectedNetInfo(this).isConnected

    fun startBackup(items: ArrayList<String>) {
        pending.clear()
        pending.addAll(items)
        BackupCallbackRegistry.getInstance().isComplete = false
        sendNext()
    }

    fun retryConnection(resume: Boolean) {
        if (resume) sendNext()
    }

    fun cancel() {
        cancelled = true
        backupRequest?.cancel()
        pending.clear()
        App.getInstance().isBackupInProgress = false
    }

    private fun sendNext() {
        cancelled = false
        val item = pending.firstOrNull() ?: return finished()
        val request = ApiRequest(ServerConfig.getBackupUrl(), object : ApiRequest.ApiCallback {
            override fun onRequestFinished(request: ApiRequest) {
                if (cancelled) return
                if (!request.failed) {
                    pending.remove(item)
                    App.getInstance().backupListAdapter.items.filter { it[RestoreListAdapter.KEY_NAME] == item }.forEach {
                        it[ListItemKeys.KEY_PENDING] = "false"
                        it[ListItemKeys.KEY_DONE] = "true"
                    }
                    App.getInstance().backupListAdapter.notifyDataSetChanged()
                    sendNext()
                } else if (!isInternetConnected()) {
                    listener?.onConnectionLost()
                } else {
                    LocalBroadcastManager.getInstance(this@BackupRestoreService).sendBroadcast(
                        Intent("backup_display_error_message").putExtra("message", request.error?.message))
                }
            }
        })
        request.addParam("user_token", TokenStore.getUserToken())
        request.addParam("device_token", FeatureFlags.getDeviceToken())
        request.addParam("content_type", item)
        backupRequest = request
        request.execute()
    }

    fun isConnected() = isInternetConnected()

    fun startRestore(items: ArrayList<String>) {
        restoring.clear()
        restoring.addAll(items)
        App.getInstance().restoreRunning = true
        restoreNext()
    }

    /** Goes on with the content types not restored yet. */
    fun retry(fromStart: Boolean) = restoreNext()

    fun stopRestore() {
        cancelled = true
        restoreRequest?.cancel()
        restoring.clear()
        App.getInstance().restoreRunning = false
    }

    private fun restoreNext() {
        cancelled = false
        val item = restoring.firstOrNull() ?: return restoreFinished()
        val request = ApiRequest(ServerConfig.getRestoreUrl(), object : ApiRequest.ApiCallback {
            override fun onRequestFinished(request: ApiRequest) {
                if (cancelled) return
                if (!request.failed) {
                    restoring.remove(item)
                    App.getInstance().restoreProgressAdapter.items.filter { it[RestoreListAdapter.KEY_NAME] == item }.forEach {
                        it[ListItemKeys.KEY_PENDING] = "false"
                        it[ListItemKeys.KEY_DONE] = "true"
                    }
                    App.getInstance().restoreProgressAdapter.notifyDataSetChanged()
                    restoreNext()
                } else if (!isInternetConnected()) {
                    callback?.onConnectivityLost()
                } else {
                    LocalBroadcastManager.getInstance(this@BackupRestoreService).sendBroadcast(
                        Intent("restore_display_error_message").putExtra("message", request.error?.message))
                }
            }
        })
        request.addParam("user_token", TokenStore.getUserToken())
        request.addParam("device_token", FeatureFlags.getRestoreDeviceToken())
        request.addParam("content_type", item)
        restoreRequest = request
        request.execute()
    }

    private fun restoreFinished() {
        App.getInstance().restoreRunning = false
        callback?.onDismissRequested()
    }

    private fun finished() {
        BackupCallbackRegistry.getInstance().isComplete = true
        listener?.onProgressDismissed()
    }
}
